package unnamed;

/**
 * The earliest time the backend may be called again for a context; EventDatabase.runLocked
 * stores it.
 */
public final class NextCallTimeUpdate {
    public final long nextCallTime;
    public final TransportContext context;

    public NextCallTimeUpdate(long nextCallTime, TransportContext context) {
        this.nextCallTime = nextCallTime;
        this.context = context;
    }
}
