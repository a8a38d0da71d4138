package unnamed;

import android.content.DialogInterface;


import java.util.ArrayList;

/**
 * items holds Pairs whose second element is an Action, or for index 0 MenuEntry rows whose value
 * is the Action; which must be a valid index into it.
 */
public final class ItemClickListener implements DialogInterface.OnClickListener {

    public final int index;
    public final ArrayList items;

    public ItemClickListener(ArrayList items, int index) {
         super();
         this.index = index;
         this.items = items;
     }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every branch runs the tapped item's Action; index only tells how the rows hold it.
        switch (this.index) {
            case 0:
                ((Action) ((MenuEntry) this.items.get(which)).value).invoke();
                break;
            case 1:
                ((Action) ((Pair) this.items.get(which)).second).invoke();
                break;
            case 2:
                ((Action) ((Pair) this.items.get(which)).second).invoke();
                break;
            case 3:
                ((Action) ((Pair) this.items.get(which)).second).invoke();
                break;
            case 4:
                ((Action) ((Pair) this.items.get(which)).second).invoke();
                break;
            case 5:
                ((Action) ((Pair) this.items.get(which)).second).invoke();
                break;
            case 6:
                ((Action) ((Pair) this.items.get(which)).second).invoke();
                break;
            case 7:
                ((Action) ((Pair) this.items.get(which)).second).invoke();
                break;
            case 8:
                ((Action) ((Pair) this.items.get(which)).second).invoke();
                break;
            default:
                ((Action) ((Pair) this.items.get(which)).second).invoke();
                break;
        }
    }
}
