/*
 * Maps a kind code to one of three objects built from the given ClimaActivity. invoke returns it
 * untyped, so the caller must cast to the type that matches the kind it constructed with.
 */
package unnamed;

import android.content.Context;

import com.minenia.ui.ClimaActivity;

/**
 * One supplier for three values selected by kind: 0 gives the dashboard connection, 1 gives the
 * "minenia" preferences, and any other value gives a new BluetoothMediaMonitor.
 */
public final class ClimaSupplier implements Action {
    public final ClimaActivity activity;
    public final int kind;

    public ClimaSupplier(ClimaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ClimaActivity climaActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int id = ClimaActivity.DEFAULT_ID;
                return DashboardStore.INSTANCE.getConnection((Context) climaActivity);
            }
            case 1: {
                int id = ClimaActivity.DEFAULT_ID;
                return climaActivity.getSharedPreferences("minenia", 0);
            }
            default: {
                int id = ClimaActivity.DEFAULT_ID;
                Object actions = BluetoothMediaMonitor.metadataActions;
                Context applicationContext = climaActivity.getApplicationContext();
                // Fails before any monitor is built if the application context is null.
                AppHelper.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // The monitor receives the application context, while this kind-4 callback keeps a
                // reference to the activity itself.
                ClimaActivityCallback callback = new ClimaActivityCallback(climaActivity, 4);
                return new BluetoothMediaMonitor(applicationContext, callback);
            }
        }
    }
}
