/*
 * Editor action listener that runs the owner's task on any editor action.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;


public final class EditorDoneListener implements TextView.OnEditorActionListener {
    public final MultiActionTask owner;

    public EditorDoneListener(MultiActionTask owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returns true for every actionId and event, so the action counts as handled.
        owner.invoke();
        return true;
    }
}
