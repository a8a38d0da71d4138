package unnamed;

/** Receives what an EventForwarder forwards: the store and its version. */
public interface EventHandler {
    void handle(Sink2 db, int version);
}
