package unnamed;

/**
 * The producer block of a constraint's flow (TrackedConstraint.bind): it puts a StateEmitter on
 * the constraint's tracker, which sends ConstraintsNotMet or Unchanged for every tracker value
 * (the current one first), and takes it off again when the flow's channel closes. The block then
 * stays suspended: the flow lives until its collector cancels it.
 */
public final class TrackingFlowBlock implements BinaryFunction {
    public final TrackedConstraint constraint;
    public final Sink completion;

    public TrackingFlowBlock(TrackedConstraint constraint, Sink completion) {
        this.constraint = constraint;
        this.completion = completion;
    }

    @Override
    public final Object combine(Object producerScope, Object continuation) {
        final ChannelJobHandle producer = (ChannelJobHandle) producerScope;
        final StateEmitter emitter = new StateEmitter(this.constraint, producer);
        final ObservableState tracker = this.constraint.tracker;
        synchronized (tracker.lock) {
            if (tracker.listeners.add(emitter)) {
                // The first listener starts the tracker, which reads its value from then on.
                if (tracker.listeners.size() == 1) {
                    tracker.value = tracker.fetchValue();
                    tracker.start();
                }
                emitter.emit(tracker.value);
            }
        }
        producer.registerHandler(new ValueConsumer() {
            @Override
            public Object accept(Object cause) {
                synchronized (tracker.lock) {
                    // The last listener gone stops the tracker (and its callbacks).
                    if (tracker.listeners.remove(emitter) && tracker.listeners.isEmpty()) {
                        tracker.stop();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        });
        return CoroutineIntrinsics.COROUTINE_SUSPENDED;
    }
}
