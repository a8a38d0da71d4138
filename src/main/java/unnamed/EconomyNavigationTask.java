/*
 * Deferred action for the economy screen: id 0 returns the connection that DashboardStore gives
 * for this activity, and any other id opens the refuel history screen and returns Unit.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.minenia.ui.EconomyActivity;
import com.minenia.ui.RefuelHistoryActivity;
import kotlin.Unit;

public final class EconomyNavigationTask implements Action {
    public final int id;
    public final EconomyActivity activity;

    public EconomyNavigationTask(EconomyActivity economyActivity, int i) {
        this.id = i;
        this.activity = economyActivity;
    }

    @Override
    public final Object invoke() {
        // The activity serves as the Context for both the store lookup and the intent.
        Context context = this.activity;
        switch (this.id) {
            case 0:
                {
                    return DashboardStore.INSTANCE.getConnection(context);
                }
            default:
                {
                    context.startActivity(new Intent(context, RefuelHistoryActivity.class));
                    return Unit.INSTANCE;
                }
        }
    }
}
