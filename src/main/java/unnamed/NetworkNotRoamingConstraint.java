/*
 * Work constraint on not-roaming connectivity. It applies to specs whose network type code is 4
 * and judges NetworkState values from the tracker it is given.
 */
package unnamed;

public final class NetworkNotRoamingConstraint extends TrackedConstraint {
    public final int reason;

    static {
        AppHelper.checkNotNullExpressionValue(Logger2.tagWithPrefix("NetworkNotRoamingCtrlr"), "tagWithPrefix(\"NetworkNotRoamingCtrlr\")");
    }

    public NetworkNotRoamingConstraint(ObservableState tracker) {
        super(checkTracker(tracker));
        // getPriority reports this fixed value of 7.
        reason = 7;
    }

    // Checks the tracker before it reaches the superclass constructor
    private static ObservableState checkTracker(ObservableState tracker) {
        AppHelper.checkNotNullParameter(tracker, "tracker");
        return tracker;
    }

    @Override
    public final boolean isVisible(WorkSpec workSpec) {
        AppHelper.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.constraints.networkType == 4;
    }

    @Override
    public final int getPriority() {
        return this.reason;
    }

    @Override
    public final boolean isValid(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        AppHelper.checkNotNullParameter(networkState, "value");
        // Returns true unless the network is both connected and not roaming: connected while
        // roaming gives true, and connected while not roaming gives false.
        return !networkState.isConnected || !networkState.isNotRoaming;
    }
}
