package unnamed;

import android.app.DialogFragment;
import android.content.DialogInterface;

/**
 * Base of the app's dialog fragments. CleanupTask reports a dismissal through dismissListener
 * after the fragment is gone, and lazily creates workBuilder, the fragment's saved-state holder.
 */
public class BaseDialogFragment extends DialogFragment {
    /** Placeholder for saved-state slots that hold nothing yet. */
    public static final Object DEFAULT_VALUE = new Object();

    public DialogInterface.OnDismissListener dismissListener;
    public WorkBuilder workBuilder;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.dismissListener != null) {
            new CleanupTask(this, 0).run();
        }
    }
}
