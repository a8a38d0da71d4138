/*
 * Dialog click handler that runs the action of the option at the clicked position in the stored
 * list. Every kind, including the default, does the same thing: cast the list item to
 * DialogOption, cast its action to Action, and invoke it.
 */
package unnamed;

import android.content.DialogInterface;


import java.util.List;

public final class SelectionClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final List items;

    public SelectionClickListener(int type, List items) {
        kind = type;
        this.items = items;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        List list = this.items;
        switch (kind) {
            case 0:
                ((Action) ((DialogOption) list.get(i)).action).invoke();
                return;
            case 1:
                ((Action) ((DialogOption) list.get(i)).action).invoke();
                return;
            case 2:
                ((Action) ((DialogOption) list.get(i)).action).invoke();
                return;
            case 3:
                ((Action) ((DialogOption) list.get(i)).action).invoke();
                return;
            case 4:
                ((Action) ((DialogOption) list.get(i)).action).invoke();
                return;
            case 5:
                ((Action) ((DialogOption) list.get(i)).action).invoke();
                return;
            default:
                ((Action) ((DialogOption) list.get(i)).action).invoke();
                return;
        }
    }
}
