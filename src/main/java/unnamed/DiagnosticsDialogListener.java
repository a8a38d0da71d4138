/*
 * One dialog click handler whose mode, fixed at construction, picks the action. The actions are
 * opening this app's system settings page, starting a sensor check behind a progress dialog,
 * reconnecting then scanning, starting or cancelling a module scan, toggling recording, or
 * stopping a sensor check. Most modes act on the SessionHolder from the activity's getModel,
 * setting flags such as connecting, scanning, scanQueued and cancelRequested. Modes 7 and 8 set
 * scanKind and then reuse mode 3. The progress dialog built by mode 1 gets a mode 6 listener on
 * its Cancel button, which runs the default branch.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minenia.ui.DiagnosticsActivity;

public final class DiagnosticsDialogListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 5, 7 and 8 have their own cases, and any other value,
     * such as the 6 used for Cancel, runs the default branch.
     */
    public final int mode;
    public final DiagnosticsActivity activity;

    public DiagnosticsDialogListener(DiagnosticsActivity diagnosticsActivity, int mode) {
        this.mode = mode;
        this.activity = diagnosticsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                try {
                    // A package: URI naming this app opens the settings screen on its details
                    // page; any throw while starting it is wrapped by createFailure and dropped.
                    Uri packageUri = Uri.parse("package:" + this.activity.getPackageName());
                    DiagnosticsActivity activity = this.activity;
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(packageUri);
                    activity.startActivity(intent);
                    return;
                } catch (Throwable e) {
                    CoreUtils.createFailure(e);
                    return;
                }
            }
            case 1: {
                DiagnosticsActivity activity = this.activity;
                SessionHolder model = activity.getModel();
                // Nothing happens while a session is busy or already connecting, or when the pro
                // license check fails, so a second tap does not start a second check.
                if (model.busy || model.connecting || !AppHelper.isProLicensed(model.context)) {
                    return;
                }
                // Any earlier cancel request is cleared before the model is marked as connecting.
                model.cancelRequested = false;
                model.connecting = true;
                TextView statusView = activity.makeTextView(Strings.translate("Começando…"), 13.0f, DashUtils.adjustColorForTheme(-1), false);
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(1);
                linearLayout.setPadding(activity.dp(20), activity.dp(12), activity.dp(20), 0);
                ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setIndeterminate(true);
                linearLayout.addView(progressBar);
                linearLayout.addView(statusView);
                // With setCancelable(false), the Cancel button, wired to a mode 6 listener, is the
                // only way to close the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(Strings.translate("Verificando sensores…")).setView(linearLayout).setCancelable(false).setNegativeButton(Strings.translate("Cancelar"), new DiagnosticsDialogListener(activity, 6));
                builder.getClass();
                AlertDialog progressDialog = Measurement2.showDialogSafely(builder);
                // Log messages go to the status text view through the sink, and the result handler
                // is given the progress dialog.
                activity.getModel().logListener = new DiagnosticsMessageSink(activity, statusView, 0);
                activity.getModel().connectionListener = new ResultHandler(activity, 2, progressDialog);
                return;
            }
            case 2:
                this.activity.awaitReconnectThenScan(0);
                return;
            case 3: {
                DiagnosticsActivity activity = this.activity;
                SessionHolder model = activity.getModel();
                // If a scan is already queued or running, the tap only logs and shows the existing
                // progress instead of starting another.
                if (model.scanQueued || model.scanning) {
                    activity.getLogger().log("Varredura: já em andamento, mostrando o progresso");
                } else if (model.worker == null) {
                    // No adapter connected nor being connected: nothing would run the scan.
                    Measurement2.showDialogSafely(new AlertDialog.Builder(activity).setMessage(Strings.translate("Conecte com o motor ligado antes da varredura."))
                            .setPositiveButton(Strings.translate("OK"), null));
                    return;
                } else {
                    // Clears any earlier cancel request before marking a new scan as running.
                    model.cancelRequested = false;
                    model.scanning = true;
                }
                activity.showScanProgress();
                return;
            }
            case 7:
            case 8:
                // The UDS scan and the ABS test run as the module scan does (scanKind 1 and 2).
                if (!this.activity.getModel().scanQueued && !this.activity.getModel().scanning) {
                    // Mode 7 gives scanKind 1 and mode 8 gives 2; the kind is left alone while a
                    // scan is queued or running, so that scan keeps its kind.
                    this.activity.getModel().scanKind = this.mode - 6;
                }
                // A fresh mode 3 listener applies the same guards and shows the same progress
                // view.
                new DiagnosticsDialogListener(this.activity, 3).onClick(dialog, which);
                return;
            case 4:
                this.activity.toggleRecording();
                return;
            case 5: {
                DiagnosticsActivity activity = this.activity;
                SessionHolder model = activity.getModel();
                // A scan still waiting for the live session is dropped; a running one is asked to stop.
                if (!model.busy) {
                    model.scanning = model.scanQueued = false;
                    model.discovery = null;
                }
                // cancelRequested is set in both cases; when the session is not busy, the queued
                // state and discovery are also cleared.
                model.cancelRequested = true;
                activity.getLogger().log("Varredura: cancelando…");
                return;
            }
            default: {
                SessionHolder model = this.activity.getModel();
                // A check that no session took yet (no adapter) is dropped, so a later tap starts
                // anew; a running one stops with its result.
                if (model.connectionListener != null) {
                    model.connectionListener = null;
                    model.connecting = false;
                } else {
                    model.cancelRequested = true;
                }
                return;
            }
        }
    }
}
