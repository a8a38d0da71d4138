/*
 * Handles a dialog button press by running one of five actions against the stored Activity, chosen
 * by kind: opening settings, starting a connection, showing a connection dialog, opening a web
 * page, or opening DashboardActivity with a license extra. In the settings and web cases, launch
 * failures are caught and turned into failure values instead of propagating.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.minenia.ui.DashboardActivity;
import kotlin.Unit;

public final class ButtonClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Activity activity;

    public ButtonClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Always selects kind 3, the web-page case.
     */
    public ButtonClickListener(Activity activity, Action action) {
        this.kind = 3;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        switch (this.kind) {
            case 0: {
                Object result;
                try {
                    activity.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    // The failure value lets the check below detect that the first launch threw.
                    result = CoreUtils.createFailure(th);
                }
                // Fall back to the general settings screen
                if (ResultValues.exceptionOrNull(result) != null) {
                    try {
                        activity.startActivity(new Intent("android.settings.SETTINGS"));
                    } catch (Throwable th2) {
                        // A failure of the fallback launch is discarded.
                        CoreUtils.createFailure(th2);
                    }
                }
                return;
            }
            case 1: {
                ConnectionSetup.prepare(activity);
                SessionHolder connection = DashboardStore.INSTANCE.getConnection(activity);
                EnumBase adapter = DashboardStore.getAdapter(activity);
                // connect runs only when DashboardStore returns an adapter; with null, the press
                // does nothing beyond prepare and the connection lookup.
                if (adapter != null) {
                    connection.connect(adapter);
                }
                return;
            }
            case 2:
                Measurement2.showConnectionDialog(activity);
                return;
            case 3:
                AppHelper.checkNotNullParameter(activity, "activity");
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://store.example/comprar")));
                } catch (Throwable th3) {
                    CoreUtils.createFailure(th3);
                }
                return;
            default:
                // Kinds outside 0 to 3 all land here; unlike the other cases, a launch failure
                // here is not caught.
                activity.startActivity(new Intent(activity, DashboardActivity.class).addFlags(131072).putExtra("abrir_licenca", true));
                return;
        }
    }
}
