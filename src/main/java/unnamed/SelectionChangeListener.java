/*
 * Mirrors each checkbox toggle of a multi-choice dialog into the boolean array it was given, at
 * the clicked position, so the caller can read the choices from the same array.
 */
package unnamed;

import android.content.DialogInterface;


public final class SelectionChangeListener implements DialogInterface.OnMultiChoiceClickListener {
    public final boolean[] selected;

    public SelectionChangeListener(boolean[] selected) {
        this.selected = selected;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        this.selected[which] = isChecked;
    }
}
