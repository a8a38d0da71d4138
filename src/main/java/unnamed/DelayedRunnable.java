package unnamed;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;

import com.minenia.ui.ClimaActivity;
import com.minenia.ui.CustomPidsActivity;
import com.minenia.ui.FaultsActivity;
import com.minenia.ui.RefuelActivity;
import com.minenia.ui.ServiceLogActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Follow-ups that screens post for later (after a delay, after a layout pass or on a worker
 * thread); kind picks the job and the owner it casts:
 * 0 ClimaActivity: re-read the media state after a media command;
 * 2 DrawSyncExecutor: run the pending command on the next animation frame;
 * 3 CustomPidsActivity: search the device storage for PID files (worker thread);
 * 4 AlertDialog: close a notice that was shown for a while;
 * 5 FaultsActivity: read the faults again after clearing them;
 * 8 RefuelActivity: scroll to the section just expanded;
 * 9 ServiceLogActivity: redraw after the odometer changed;
 * 10 LogoView: the splash animation has ended.
 */
public final class DelayedRunnable implements Runnable {
    /** PID files sit near the top of the storage; deeper trees are app data, not user files. */
    private static final int MAX_SEARCH_DEPTH = 4;

    public final int kind;
    public final Object owner;

    public DelayedRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((BluetoothMediaMonitor) ((ClimaActivity) this.owner).mediaSessionHolder.getValue()).refreshState();
                return;
            case 2: {
                DrawSyncExecutor executor = (DrawSyncExecutor) this.owner;
                Runnable command = executor.pendingCommand;
                if (command != null) {
                    command.run();
                    executor.pendingCommand = null;
                }
                return;
            }
            case 3:
                searchPidFiles((CustomPidsActivity) this.owner);
                return;
            case 4: {
                AlertDialog dialog = (AlertDialog) this.owner;
                // The screen may have gone meanwhile; its dialog window then is no longer valid.
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Throwable e) {
                    CoreUtils.createFailure(e);
                }
                return;
            }
            case 5:
                ((FaultsActivity) this.owner).refresh();
                return;
            case 8: {
                RefuelActivity activity = (RefuelActivity) this.owner;
                if (activity.scrollView != null) {
                    activity.scrollView.fullScroll(View.FOCUS_DOWN);
                }
                return;
            }
            case 9:
                ((ServiceLogActivity) this.owner).refresh();
                return;
            case 10:
                ((LogoView) this.owner).logo.invoke();
                return;
            default:
                throw new IllegalArgumentException("DelayedRunnable kind " + this.kind);
        }
    }

    /**
     * Reads every .csv file in the top folders of the shared storage (Download, Documents, the
     * Torque folder...) with the same parsers as a picked file, then hands all PIDs found and the
     * warnings to the screen on the UI thread (DispatchTask2 kind 2 shows "nothing found" when
     * the list is empty). Files without PIDs are skipped silently.
     */
    private static void searchPidFiles(CustomPidsActivity activity) {
        ArrayList files = new ArrayList();
        collectCsvFiles(Environment.getExternalStorageDirectory(), 0, files);
        ArrayList pids = new ArrayList();
        ArrayList warnings = new ArrayList();
        Pattern properties = Pattern.compile("(?m)^obd_pid\\d+=");
        for (Object item : files) {
            File file = (File) item;
            try {
                byte[] bytes = FileUtils.readBytes(file);
                String text = new String(bytes, StandardCharsets.UTF_8);
                ProcessResult result = properties.matcher(text).find()
                        ? PidCsvParser.parsePidProperties(new String(bytes, StandardCharsets.ISO_8859_1))
                        : PidCsvParser.parseCsv(text);
                java.util.List found = (java.util.List) result.pids;
                if (!found.isEmpty()) {
                    pids.addAll(found);
                    for (Object warning : result.warnings) {
                        warnings.add(file.getName() + ": " + warning);
                    }
                }
            } catch (Throwable e) {
                // An unreadable file is not a PID file for this search.
                CoreUtils.createFailure(e);
            }
        }
        activity.runOnUiThread(new DispatchTask2(pids, activity, warnings, 2));
    }

    private static void collectCsvFiles(File dir, int depth, ArrayList out) {
        File[] children = dir != null ? dir.listFiles() : null;
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Hidden folders are skipped, except Torque's, where its PID lists live.
                if (depth < MAX_SEARCH_DEPTH && (!child.getName().startsWith(".") || child.getName().equals(".torque"))) {
                    collectCsvFiles(child, depth + 1, out);
                }
            } else if (child.getName().toLowerCase(java.util.Locale.ROOT).endsWith(".csv")) {
                out.add(child);
            }
        }
    }
}
