/*
 * Wraps one deferred edit on a dashboard widget's icon list and runs it when invoke is called,
 * choosing the branch by kind. Kind 0 hands the icon to the activity for selection. Kind 1 moves
 * the icon at index one slot earlier, then pushes the rebuilt spec into the grid and the activity.
 * Any other kind opens the icon editor. Every branch returns Unit.
 */
package unnamed;

import com.minenia.ui.DashboardActivity;

import java.util.ArrayList;
import kotlin.Unit;

public final class DashboardAction2 implements Action {
    /**
     * Chooses the branch in invoke: 0 selects, 1 moves the icon back, and any other value edits.
     */
    public final int kind;
    public final DashboardActivity activity;
    public final WidgetGridView store;
    public final int position;
    public final WidgetSpec vehicle;
    public final int index;

    public DashboardAction2(WidgetSpec vehicle, WidgetGridView store, int position, DashboardActivity activity, int index, int kind) {
        this.kind=kind;
        this.vehicle = vehicle;
        this.store = store;
        this.position = position;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        DashboardActivity activity = this.activity;
        int position = this.position;
        WidgetGridView store = this.store;
        int index = this.index;
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0:
                activity.selectIcon(store, position, this.vehicle, index);
                return unit;
            case 1:
                {
                    WidgetSpec widgetSnapshot = this.vehicle;
                    // move o ícone na posição [index] uma posição para trás
                    ArrayList reordered = CollectionUtils2.toMutableList(widgetSnapshot.states);
                    // Removes the element at index and reinserts it at index - 1, so states
                    // [a,b,c] with index 2 become [a,c,b]. index must be at least 1, because index
                    // 0 makes the insert position -1 and the list throws
                    // IndexOutOfBoundsException.
                    reordered.add(index - 1, reordered.remove(index));
                    // The first state's pid is read after reordering, so moving an icon into slot
                    // 0 changes the pid handed to copy.
                    String firstPid = ((IconState) CollectionUtils2.first(reordered)).pid;
                    WidgetSpec updated = WidgetSpec.copy(widgetSnapshot, null, firstPid, 0, 0, 0, 0,
                            null, null, null, null, null, null, null, null, null, null,
                            null, null,reordered, false, false, null, null, null, null, null, null,
                            null, null, -1048579, 511);
                    // The grid stores the new spec at position first, and then the activity
                    // applies that same object.
                    store.replaceWidget(position, updated);
                    activity.applyWidgetSpec(store, position, updated);
                    return unit;
                }
            default:
                DashboardActivity.editIcon(position, index, store, null, this.vehicle, activity);
                return unit;
        }
    }

    /**
     * This constructor fixes kind at 0, so actions built through it always take the select branch.
     */
    public DashboardAction2(DashboardActivity activity, WidgetGridView store, int position, WidgetSpec vehicle, int index) {
        this.kind = 0;
        this.activity = activity;
        this.store = store;
        this.position = position;
        this.vehicle = vehicle;
        this.index = index;
    }
}
