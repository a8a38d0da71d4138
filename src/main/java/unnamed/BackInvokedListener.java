/*
 * Back-gesture callback that routes onBackInvoked by caseId: 0 casts target to DashboardActivity
 * and calls handleBack, while any other value treats target as an Action, rejects a null one and
 * invokes it.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import com.minenia.ui.DashboardActivity;

public final class BackInvokedListener implements OnBackInvokedCallback {
    public final int caseId;
    public final Object target;

    public BackInvokedListener(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        final Object target = this.target;
        // The runtime type of target must match caseId, or the cast throws ClassCastException.
        switch (caseId) {
        case 0:
        {
            DashboardActivity activity = (DashboardActivity) target;
            activity.handleBack();
            return;
        }
        default:
        {
            Action action = (Action) target;
            AppHelper.checkParameterNotNull(action, "$onBackInvoked");
            action.invoke();
            return;
        }
        }
    }
}
