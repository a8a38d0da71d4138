package unnamed;

/** The store an EventListener is told about; listeners only pass it on. */
public interface Sink2 {
}
