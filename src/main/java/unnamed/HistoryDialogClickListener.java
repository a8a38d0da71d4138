/*
 * Handles button clicks of the refuel-history dialogs, with mode choosing the action. Mode 0
 * builds a confirmation dialog whose positive button gets a new listener in mode 1 for the same
 * activity and record. Any other mode deletes the record by rewriting the stored list without it
 * and redrawing the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.minenia.ui.RefuelHistoryActivity;

import java.util.ArrayList;

public final class HistoryDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final RefuelHistoryActivity activity;
    public final ReadingItem item;

    public HistoryDialogClickListener(RefuelHistoryActivity refuelHistoryActivity, ReadingItem readingItem, int i) {
        this.mode = i;
        this.activity = refuelHistoryActivity;
        this.item = readingItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.mode;
        ReadingItem readingItem = this.item;
        RefuelHistoryActivity refuelHistoryActivity = this.activity;
        switch (i2) {
            case 0: {
                Strings.INSTANCE.getClass();
                // The negative button labelled Cancelar is passed with a null listener; the title,
                // message and positive label all go through Strings.translate.
                CommonUtils.setNegativeButtonChecked("Cancelar", new AlertDialog.Builder(refuelHistoryActivity).setTitle(Strings.translate("Apagar este abastecimento?")).setMessage(Strings.translate("Só sai do histórico; a média e a calibração do consumo não mudam.")).setPositiveButton(Strings.translate("Apagar"), new HistoryDialogClickListener(refuelHistoryActivity, readingItem, 1)), null, "setNegativeButton(...)");
                return;
            }
            default: {
                int none = RefuelHistoryActivity.NONE;
                FuelUi fuelUi = FuelUi.INSTANCE;
                long j = readingItem.id;
                AppHelper.checkNotNullParameter(refuelHistoryActivity, "c");
                // Every record whose id equals the clicked item's id is dropped; if none matches,
                // the same records are saved back unchanged.
                Iterable iterable = fuelUi.loadRecords(refuelHistoryActivity);
                ArrayList arrayList = new ArrayList();
                for (Object obj : iterable) {
                    if (((ReadingItem) obj).id != j) {
                        arrayList.add(obj);
                    }
                }
                fuelUi.saveRecords(refuelHistoryActivity, arrayList);
                // Redrawing after the save lets the screen reflect the shortened stored list.
                refuelHistoryActivity.renderContent();
                return;
            }
        }
    }
}
