/*
 * Turns each incoming state into a Change, depending on whether the TrackedConstraint source
 * accepts it, and sends that Change to the target.
 */
package unnamed;

public final class StateEmitter {

    public final TrackedConstraint source;

    public final DualHandler target;


    public StateEmitter(TrackedConstraint source,
                        DualHandler target) {
        this.source = source;
        this.target = target;
    }

    /**
     * A valid state yields a ConstraintsNotMet carrying the source's priority; any other state
     * yields the shared Unchanged instance. target must be a ChannelJobHandle, or the cast throws
     * ClassCastException.
     */
    public final void emit(Object state) {
        Change change;
        if (source.isValid(state)) {

            change = new ConstraintsNotMet(source.getPriority());
        }
        else {

            change = Unchanged.INSTANCE;
        }

        // Repassa o novo estado ao destino.
        ChannelJobHandle handler = (ChannelJobHandle) target;
        handler.send(change);
    }
}
