package unnamed;

/**
 * Posted to the session's main handler so status text reaches the screen on the UI thread. Kind 1
 * hands a scan progress line to the session's status listener, if one is set.
 */
public final class StatusUpdate implements Runnable {
    public final SessionHolder owner;
    public final String message;
    public final int kind;

    public StatusUpdate(SessionHolder owner, String message, int kind) {
        this.owner = owner;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        ValueConsumer listener = this.owner.statusListener;
        if (listener != null) {
            listener.accept(this.message);
        }
    }
}
