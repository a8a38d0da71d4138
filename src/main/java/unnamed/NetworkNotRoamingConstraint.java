package unnamed;

public final class NetworkNotRoamingConstraint extends h1 {
    public final int reason;

    static {
        AppHelper.checkNotNullExpressionValue(Logger2.tagWithPrefix("NetworkNotRoamingCtrlr"), "tagWithPrefix(\"NetworkNotRoamingCtrlr\")");
    }

    public NetworkNotRoamingConstraint(ObservableState tracker) {
        super(checkTracker(tracker));
        // getReason always returns this fixed value.
        reason = 7;
    }

    // Checks the tracker before it reaches the superclass constructor
    private static ObservableState checkTracker(ObservableState tracker) {
        AppHelper.checkNotNullParameter(tracker, "tracker");
        return tracker;
    }

    @Override
    public final boolean hasConstraint(Hn workSpec) {
        AppHelper.checkNotNullParameter(workSpec, "workSpec");
        // Only work specs whose required network type equals 4 are handled by this constraint.
        return workSpec.constraints.requiredNetworkType == 4;
    }

    @Override
    public final int getReason() {
        return this.reason;
    }

    @Override
    public final boolean isConstrained(Object obj) {
        Wf networkState = (Wf) obj;
        AppHelper.checkNotNullParameter(networkState, "value");
        // Blocked when offline or when roaming; work may run only if connected and not roaming.
        return !networkState.isConnected || !networkState.isNotRoaming;
    }
}
