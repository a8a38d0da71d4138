/*
 * Menu action for CustomPidsActivity chosen by caseId: 0 calls showPidDialog with null, 1 builds
 * an import-choice dialog, 2 opens the file picker, and any other id calls searchForPids. Case 1
 * creates further PidsMenuAction instances with ids 2 and 3 as the handlers of its two entries, so
 * this one class both builds the menu and answers it.
 */
package unnamed;

import android.app.AlertDialog;

import com.minenia.ui.CustomPidsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

public final class PidsMenuAction implements Action {
    public final int caseId;
    public final CustomPidsActivity activity;

    public PidsMenuAction(CustomPidsActivity customPidsActivity, int caseId) {
        this.caseId = caseId;
        this.activity = customPidsActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        final CustomPidsActivity activity = this.activity;
        switch (caseId) {
        case 0:
        {
            activity.showPidDialog(null);
            return unit;
        }
        case 1:
        {
            activity.getClass();
            MenuEntry[] entries = new MenuEntry[2];
            String importLabel = Strings.translate("Importar arquivo (.csv)");
            PidsMenuAction importAction = new PidsMenuAction(activity, 2);
            entries[0] = new MenuEntry(importLabel, importAction);
            String searchLabel = Strings.translate("Procurar neste aparelho");
            PidsMenuAction searchAction = new PidsMenuAction(activity, 3);
            entries[1] = new MenuEntry(searchLabel, searchAction);
            // The labels are read from this list in order, and the same list is handed to the
            // click listener, so labels and actions stay aligned only while both come from it.
            List actions = ArrayUtils.listOf(entries);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(Strings.translate("Importar PIDs"));
            ArrayList items = new ArrayList(CollectionSizes.collectionSizeOrDefault(actions, 10));
            Iterator iterator = actions.iterator();
            while (iterator.hasNext()) {
                items.add(((MenuEntry) iterator.next()).label);
            }
            AlertDialog.Builder itemsBuilder = builder.setItems((CharSequence[]) items.toArray(new String[0]),
                    new SelectionClickListener(0, actions));
            // The negative button is labelled Cancelar and given a null listener.
            CommonUtils.setNegativeButtonChecked("Cancelar", itemsBuilder, null, "setNegativeButton(...)");
            return unit;
        }
        case 2:
        {
            activity.openFilePicker();
            return unit;
        }
        default:
        {
            activity.searchForPids();
            return unit;
        }
        }
    }
}
