package unnamed;

import android.content.DialogInterface;

import com.minenia.ui.EconomyActivity;

public final class EconomyDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final EconomyActivity activity;

    public EconomyDialogListener(EconomyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                EconomyActivity activity = this.activity;
                FuelEconomy instance = FuelEconomy.INSTANCE;
                // clear and markSaved run under one lock, so other code holding this lock never
                // sees the cleared but unsaved state.
                synchronized (instance) {
                    AppHelper.checkNotNullParameter(activity, "c");
                    FuelEconomy.clear(activity);
                    instance.markSaved(activity);
                }
                // The UI refresh runs after the lock is released.
                activity.updateCalibState();
                break;
            }
            default: {
                EconomyActivity activity = this.activity;
                FuelEconomy instance = FuelEconomy.INSTANCE;
                synchronized (instance) {
                    AppHelper.checkNotNullParameter(activity, "c");
                    FuelEconomy.lastSaveTime = java.lang.System.currentTimeMillis();
                    TripCounter counter = FuelEconomy.totals;
                    AppComponentBuilder builder = new AppComponentBuilder(activity);
                    // The builder wraps the activity, so commit and the two putFloatPref calls
                    // write through the same context.
                    counter.commit(builder);
                    // For example, both averages read 0.0 after this branch.
                    builder.putFloatPref("avgkm", 0.0f);
                    builder.putFloatPref("avgl", 0.0f);
                }
                break;
            }
        }
    }
}
