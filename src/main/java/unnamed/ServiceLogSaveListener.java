/*
 * Saves a maintenance log entry from the dialog fields when the dialog button is clicked, either
 * appending a new item or replacing the edited one. It parses the date, picks a name, reads four
 * integer fields and chooses an hours value, then builds a MaintenanceItem. Finally it loads the
 * stored list, writes the updated list back and refreshes the activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.minenia.ui.ServiceLogActivity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ServiceLogSaveListener implements DialogInterface.OnClickListener {
    public final ServiceLogActivity activity;
    public final MaintenanceItem entry;
    public final EditText nameField;
    public final EditText value1Field;
    public final EditText value2Field;
    public final EditText value3Field;
    public final EditText value4Field;
    public final EditText dateField;

    public ServiceLogSaveListener(ServiceLogActivity activity, MaintenanceItem entry, EditText nameField, EditText value1Field, EditText value2Field, EditText value3Field, EditText value4Field, EditText dateField) {
        this.activity = activity;
        this.entry = entry;
        this.nameField = nameField;
        this.value1Field = value1Field;
        this.value2Field = value2Field;
        this.value3Field = value3Field;
        this.value4Field = value4Field;
        this.dateField = dateField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object parsedTime;
        try {
            // Parses the date in the default locale's short date style; a parse error or a null
            // date becomes a failure value.
            Date date = DateFormat.getDateInstance(3).parse(this.dateField.getText().toString());
            AppHelper.checkNotNull(date);
            parsedTime = Long.valueOf(date.getTime());
        } catch (Throwable e) {
            parsedTime = CoreUtils.createFailure(e);
        }
        MaintenanceItem maintenanceItem = this.entry;
        // A bad date falls back to the edited item's last date, or to the current time for a new
        // item.
        Long fallbackTime = maintenanceItem != null ? Long.valueOf(maintenanceItem.lastDate) : Long.valueOf(System.currentTimeMillis());
        boolean failed = parsedTime instanceof ResultFailure;
        long savedTime = ((Number) (failed ? fallbackTime : parsedTime)).longValue();
        // New items, and edited ones without an id, get "custom_" followed by the current time in
        // milliseconds as their id.
        String id = (maintenanceItem == null || maintenanceItem.id == null) ? "custom_" + System.currentTimeMillis() : maintenanceItem.id;
        String name = "?";
        // Built-in items keep their stored name; other items take the typed name, and a blank
        // entry is saved as "?".
        if (maintenanceItem == null || !MaintenanceSchedule.BUILT_IN_IDS.contains(maintenanceItem.id)) {
            String typedName = this.nameField.getText().toString();
            if (TextUtils2.isBlank(typedName)) {
                typedName = name;
            }
            name = typedName;
        } else {
            name = maintenanceItem.name;
        }
        // Empty or non-numeric input in any of the four value fields is saved as 0.
        Integer parsed1 = NumberParsing.parseIntDecimal(this.value1Field.getText().toString());
        int value1 = parsed1 != null ? parsed1.intValue() : 0;
        Integer parsed2 = NumberParsing.parseIntDecimal(this.value2Field.getText().toString());
        int value2 = parsed2 != null ? parsed2.intValue() : 0;
        Integer parsed3 = NumberParsing.parseIntDecimal(this.value3Field.getText().toString());
        int value3 = parsed3 != null ? parsed3.intValue() : 0;
        Integer parsed4 = NumberParsing.parseIntDecimal(this.value4Field.getText().toString());
        int value4 = parsed4 != null ? parsed4.intValue() : 0;
        ServiceLogActivity serviceLogActivity = this.activity;
        // An edited item with a positive everyHours keeps its lastHours. New items, and those with
        // no hour interval, take the current total from the hour meter.
        double totalHours = (maintenanceItem == null || maintenanceItem.everyHours <= 0) ? HourMeterTracker.INSTANCE.getTotalHours(serviceLogActivity) : maintenanceItem.lastHours;
        MaintenanceItem newItem = new MaintenanceItem(id, name, value1, savedTime, value2, value3, value4, totalHours, 192);
        List items = DashUtils.loadItems(serviceLogActivity);
        List updatedItems;
        if (maintenanceItem == null) {
            // A new item is appended at the end of the stored list.
            updatedItems = CollectionUtils2.plusElement(items, newItem);
        } else {
            // Replace the edited entry in place, matching by id
            ArrayList replaced = new ArrayList(CollectionSizes.collectionSizeOrDefault(items, 10));
            // Every stored item whose id matches is replaced, so duplicate ids would all become
            // the new item.
            for (Object item : items) {
                MaintenanceItem current = (MaintenanceItem) item;
                replaced.add(AppHelper.areEqual(current.id, maintenanceItem.id) ? newItem : current);
            }
            updatedItems = replaced;
        }
        // The list is saved before the activity refreshes.
        DashUtils.saveItems(serviceLogActivity, updatedItems);
        serviceLogActivity.refresh();
    }
}
