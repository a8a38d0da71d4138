package unnamed;

import android.content.Context;

import com.minenia.ui.PerformanceActivity;

/**
 * Lazy values and callbacks of the performance screen, by kind: 0 the shared OBD session, 1 the
 * "minenia" preferences, 2 and 3 (after a Pro unlock) rebuilding the screen so Pro parts unlock.
 */
public final class ShareAction implements Action {
    public final PerformanceActivity activity;
    public final int kind;

    public ShareAction(PerformanceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return DashboardStore.INSTANCE.getConnection((Context) this.activity);
            case 1:
                return this.activity.getSharedPreferences("minenia", 0);
            default:
                if (!this.activity.isFinishing()) {
                    this.activity.recreate();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
