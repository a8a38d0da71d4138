/*
 * A dialog fragment whose onCancel does nothing, not even call the superclass.
 */
package unnamed;

import android.content.DialogInterface;

public class SilentDialogFragment extends BaseDialogFragment {
	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
