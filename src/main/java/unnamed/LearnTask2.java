package unnamed;

import com.minenia.ui.LearnActivity;
import kotlin.Unit;

public final class LearnTask2 implements Action {
    public final int mode;
    public final LearnActivity activity;
    public final String key;

    public LearnTask2(LearnActivity activity, String key, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                this.activity.startScan(this.key, null);
                return Unit.INSTANCE;
            }
            case 1: {
                LearnActivity activity = this.activity;
                String startMode = this.key;
                // Cleared before startScan, so the scan begins with an empty load state.
                DashboardStore.loadState = EmptyList.INSTANCE;
                activity.startScan(startMode, null);
                return Unit.INSTANCE;
            }
            default: {
                LearnActivity activity = this.activity;
                String startMode = this.key;
                activity.startScan(startMode, null);
                return Unit.INSTANCE;
            }
        }
    }
}
