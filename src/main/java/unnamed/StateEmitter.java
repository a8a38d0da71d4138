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
     * A valid state posts an L4 carrying the source priority; any other state posts
     * Unchanged.INSTANCE. target must be a DualHandlerImpl or the cast throws.
     */
    public final void emit(Object state) {
        Change change;
        if (source.isValid(state)) {

            change = new L4(source.getPriority());
        }
        else {

            change = Unchanged.INSTANCE;
        }

        // Repassa o novo estado ao destino.
        DualHandlerImpl handler = (DualHandlerImpl) target;
        handler.post(change);
    }
}
