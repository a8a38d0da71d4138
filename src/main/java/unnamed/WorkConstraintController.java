/*
 * One class serves several work constraints, with the mode fixed at construction. The
 * broadcast-tracker constructor sets mode 1 and weight 5. The other maps mode 2 or 3 to weight 7,
 * mode 4 to 9, and anything else to 6. isVisible reads the matching flag or network type from a
 * WorkSpec, and isValid judges a value reported by the tracker.
 */
package unnamed;

import android.os.Build;

// Work constraint check selected by mode.
public final class WorkConstraintController extends TrackedConstraint {
    public final int mode;
    public final int weight;

    public WorkConstraintController(ObservableState constraintTracker, int mode) {
        super(constraintTracker);
        AppHelper.checkNotNullParameter(constraintTracker, "tracker");
        this.mode = mode;
        switch (mode) {
            case 2:
            case 3:
                this.weight = 7;
                break;
            case 4:
                this.weight = 9;
                break;
            default:
                this.weight = 6;
                break;
        }
    }

    public WorkConstraintController(BroadcastConstraintTracker constraintTracker) {
        super(constraintTracker);
        AppHelper.checkNotNullParameter(constraintTracker, "tracker");
        this.mode = 1;
        this.weight = 5;
    }


    @Override
    public final int getPriority() {
        // Whatever the mode, the result is the weight set in the constructor.
        switch (this.mode) {
            case 1:
            case 2:
            case 3:
                return this.weight;
        }
        return this.weight;
    }


    @Override
    public final boolean isValid(Object value) {
        switch (this.mode) {
            case 2: {
                NetworkState endPoint = (NetworkState) value;
                AppHelper.checkNotNullParameter(endPoint, "value");
                // On API 26 and later, a connected but unvalidated network also yields true;
                // earlier, only a missing connection does.
                return Build.VERSION.SDK_INT >= 26 ? !endPoint.isConnected || !endPoint.isValidated : !endPoint.isConnected;
            }
            case 3: {
                NetworkState endPoint = (NetworkState) value;
                AppHelper.checkNotNullParameter(endPoint, "value");
                // True when there is no connection, or when the connection is metered.
                return !endPoint.isConnected || endPoint.isMetered;
            }
            default:
                // Modes 0, 1, 4 and any other expect a Boolean and return its negation. A value of
                // another type fails the cast.
                return !((Boolean) value).booleanValue();
        }
    }

    @Override
    public final boolean isVisible(WorkSpec workSpec) {
        int defaultReason;
        switch (this.mode) {
            case 0:
                AppHelper.checkNotNullParameter(workSpec, "workSpec");
                return workSpec.constraints.batteryNotLow;

            case 1:
                AppHelper.checkNotNullParameter(workSpec, "workSpec");
                return workSpec.constraints.charging;

            case 2:
                AppHelper.checkNotNullParameter(workSpec, "workSpec");
                return workSpec.constraints.networkType == 2;

            case 3:
                AppHelper.checkNotNullParameter(workSpec, "workSpec");
                defaultReason = workSpec.constraints.networkType;
                // A networkType of 6 counts only on API 30 and later; 3 counts on every level.
                return defaultReason == 3 || (Build.VERSION.SDK_INT >= 30 && defaultReason == 6);

            default:
                AppHelper.checkNotNullParameter(workSpec, "workSpec");
                // Mode 4 and any mode not listed above read storageNotLow.
                return workSpec.constraints.storageNotLow;
        }

    }
}
