/*
 * Wraps six operations on a FaultsActivity in one Action, chosen by the int code. Code 0 returns
 * the dashboard connection. Codes 1 and 2 refresh the screen. Code 3 clears the activity's fault
 * codes, passing a renderer and a follow-up FaultsAction with code 5. Code 4 closes the activity.
 * Code 5, like any other value, posts a delayed runnable on the list view.
 */
package unnamed;

import android.view.View;

import com.minenia.ui.FaultsActivity;

import java.util.List;
import kotlin.Unit;

public final class FaultsAction implements Action {

    public final int action;
    public final FaultsActivity activity;

    public FaultsAction(FaultsActivity faultsActivity, int action) {
        this.action = action;
        this.activity = faultsActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        FaultsActivity faultsActivity = this.activity;
        switch (this.action) {
            case 0:
                // Code 0 is the one branch that returns a value other than Unit.
                return DashboardStore.INSTANCE.getConnection(faultsActivity);
            case 1:
                faultsActivity.refresh();
                return unit;
            case 2:
                faultsActivity.refresh();
                return unit;
            case 3:
                Measurement2.clearFaultCodes(faultsActivity, (List) faultsActivity.faults, new FaultsRenderer(faultsActivity, 1), new FaultsAction(faultsActivity, 5));
                return unit;
            case 4:
                faultsActivity.finish();
                return unit;
            default:
                View view = faultsActivity.list;
                if (view != null) {
                    // Code 5 falls here, so once fault codes are cleared, the runnable fires 1500
                    // ms later on the list view's thread.
                    view.postDelayed(new DelayedRunnable(5, faultsActivity), 1500);
                    return unit;
                }
                // If the list view was never set, the branch throws instead of scheduling.
                AppHelper.throwUninitialized("list");
                throw null;
        }
    }
}
