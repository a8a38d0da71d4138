/*
 * Dialog cancel listener that holds a dialog fragment; its onCancel does nothing, so cancelling
 * the dialog triggers no action here.
 */
package unnamed;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final BaseDialogFragment fragment;

    public CancelListener(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling needs no handling here.
    }
}
