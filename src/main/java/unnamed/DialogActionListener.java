package unnamed;

import android.app.Dialog;
import android.view.View;

import com.minenia.ui.DiagnosticsActivity;

/**
 * A button inside a dialog's own view (the scan summary). Kind 1 closes the dialog before the
 * action runs, so a dialog opened by the action is not covered; any other kind leaves it open.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final DiagnosticsActivity activity;
    public final Dialog dialog;
    public final Action action;
    public final int kind;

    public DialogActionListener(DiagnosticsActivity activity, Dialog dialog, Action action, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 1) {
            try {
                this.dialog.dismiss();
            } catch (Throwable th) {
                // The window may already be gone; the action still runs.
                CoreUtils.createFailure(th);
            }
        }
        this.action.invoke();
    }
}
