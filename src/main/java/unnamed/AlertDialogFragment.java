/*
 * DialogFragment that returns a preset AlertDialog when the dialog field is set. Otherwise it
 * lazily builds one empty AlertDialog from the host activity and reuses it on later calls. Cancel
 * events go to cancelListener when one is set.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class AlertDialogFragment extends DialogFragment {
    public AlertDialog createdDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog dialog;

    public AlertDialogFragment() {
    }

    @Override // android.app.DialogFragment
    public final void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Override // android.app.DialogFragment
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog == null) {
            // With no preset dialog, showsDialog is turned off before the fallback dialog is
            // returned.
            setShowsDialog(false);
            if (this.createdDialog == null) {
                Activity activity = getActivity();
                DashUtils.checkNotNull(activity);
                this.createdDialog = new AlertDialog.Builder(activity).create();
            }
            alertDialog = this.createdDialog;
        }
        return alertDialog;
    }

    public AlertDialogFragment(int i) {
    }
}
