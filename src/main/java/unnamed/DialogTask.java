/*
 * Runnable for the dashboard whose fixed kind picks one of two actions. Kind 0 builds an
 * update-available dialog from payload's versionName, with a download button handled by
 * DialogClickHandler2. Any other kind passes payload and a new SocketHandler to
 * DashUtils.queueOrSendSummary.
 */
package unnamed;

import android.app.AlertDialog;

import com.minenia.ui.DashboardActivity;

import org.json.JSONObject;

public final class DialogTask implements Runnable {

    public final DashboardActivity activity;

    // JSON data the task works on.
    public final JSONObject payload;

    // 0 builds the update dialog; any other value hands the payload to DashUtils.
    public final int kind;

    public DialogTask(DashboardActivity activity, JSONObject payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Fields are read once into locals before branching. Kind 0's dialog is shown by
        // setNegativeButtonChecked.
        JSONObject payload = this.payload;
        DashboardActivity activity = this.activity;
        switch (kind) {
            case 0:
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                String s1 = Strings.translate("Nova versão do MineNia");
                AlertDialog.Builder builder = dialog.setTitle(s1);
                // optString gives an empty string when the key is missing, so the message shows a
                // blank version instead of throwing.
                String versionName = payload.optString("versionName");
                String s2 = Strings.format("A versão %s está disponível. Baixar agora?", versionName);
                AlertDialog.Builder builder3 = builder.setMessage(s2);
                String s3 = Strings.translate("Baixar");
                DialogClickHandler2 clickHandler = new DialogClickHandler2(activity, 5);
                AlertDialog.Builder builder5 = builder3.setPositiveButton(s3, clickHandler);
                CommonUtils.setNegativeButtonChecked("Depois", builder5, null, "setNegativeButton(...)");
                break;

            default:
                // A fresh handler is made on each run, so running the same task twice does not
                // share one handler.
                SocketHandler handler = new SocketHandler(activity, 4);
                DashUtils.queueOrSendSummary(activity, payload, handler);
                break;
        }
    }
}
