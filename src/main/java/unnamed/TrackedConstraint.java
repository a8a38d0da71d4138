/*
 * Base for matchers tied to an ObservableState: a WorkSpec is eligible when isVisible accepts it
 * and isValid accepts the tracker's current value. isVisible is tested first, so fetchValue is
 * skipped for specs it rejects. bind only null-checks its constraints and returns a ChannelFlow
 * built around a TrackingFlowBlock for this matcher.
 */
package unnamed;

public abstract class TrackedConstraint implements ItemMatcher {

    public final ObservableState tracker;

    public abstract int getPriority();

    public TrackedConstraint(ObservableState observableState) {
        AppHelper.checkNotNullParameter(observableState, "tracker");
        this.tracker = observableState;
    }

    public abstract boolean isValid(Object obj);

    @Override // unnamed.ItemMatcher
    public final boolean isEligible(WorkSpec workSpec) {
        return isVisible(workSpec) && isValid(this.tracker.fetchValue());
    }

    @Override // unnamed.ItemMatcher
    public final ChannelFlow bind(WorkConstraints constraints) {
        AppHelper.checkNotNullParameter(constraints, "constraints");
        return new ChannelFlow(new TrackingFlowBlock(this, null), EmptyCoroutineContext.INSTANCE, -2, 1);
    }
}
