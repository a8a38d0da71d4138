package unnamed;

import android.content.DialogInterface;

/**
 * Keeps a reference to the fragment, but onDismiss does nothing with it.
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final BaseDialogFragment fragment;

    public DismissHandler(BaseDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Nothing to do when the dialog is dismissed
    }
}
