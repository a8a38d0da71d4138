/*
 * Handles the OK button of two different forms, chosen by the constructor used. The support form
 * saves contact, name and vehicle to SharedPreferences. It then sends the support log if the
 * contact is empty, looks like an e-mail, or looks like a phone number; otherwise it asks whether
 * to send without a contact. The refuel form parses the edited values into a new ReadingItem. It
 * replaces the stored record with the same id, saves the list and re-renders the history.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.EditText;

import com.minenia.ui.DiagnosticsActivity;
import com.minenia.ui.RefuelHistoryActivity;

import java.util.ArrayList;

public final class FormSaveListener implements DialogInterface.OnClickListener {

    /**
     * 0 for the support form and 1 for the refuel edit. The casts in onClick rely on context, data
     * and owner holding the types the matching constructor stored.
     */
    public final int kind;
    public final EditText firstField;
    public final EditText secondField;
    public final EditText thirdField;
    public final Object context;
    public final Object data;
    public final KeyEvent.Callback owner;

    public FormSaveListener(EditText firstField, EditText secondField, EditText thirdField, SharedPreferences preferences, String defaultVehicle, DiagnosticsActivity activity) {
        this.kind = 0;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.context = preferences;
        this.data = defaultVehicle;
        this.owner = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object context = this.context;
        KeyEvent.Callback owner = this.owner;
        EditText thirdField = this.thirdField;
        EditText secondField = this.secondField;
        String noContact = null;
        Object data = this.data;
        EditText firstField = this.firstField;
        switch (this.kind) {
            case 0: {
                String contact = TextUtils2.trim(firstField.getText().toString()).toString();
                String name = TextUtils2.trim(secondField.getText().toString()).toString();
                String vehicle = TextUtils2.trim(thirdField.getText().toString()).toString();
                ((SharedPreferences) context).edit().putString("contato_suporte", contact).putString("nome_suporte", name).putString("veiculo_suporte", AppHelper.areEqual(vehicle, (String) data) ? "" : vehicle).apply();
                // Blank name and vehicle become null before they reach sendSupportLog or the
                // dialog handler.
                if (name.length() == 0) {
                    name = null;
                }
                if (vehicle.length() == 0) {
                    vehicle = null;
                }
                int length = contact.length();
                DiagnosticsActivity activity = (DiagnosticsActivity) owner;
                if (length > 0) {
                    String trimmed = TextUtils2.trim(contact).toString();
                    int index = 0;
                    int atIndex = TextUtils2.indexOf(trimmed, '@', 0, 6);
                    // Counts as an e-mail when the '@' is neither the first nor the last character
                    // and there is no space. "a@b" has its '@' at index 1 of 3 and passes; "@b"
                    // fails.
                    if (atIndex <= 0 || atIndex >= trimmed.length() - 1 || TextUtils2.contains(trimmed, ' ')) {
                        // Not an e-mail: accept it only as a phone number with at least 8 digits
                        int digits = 0;
                        for (int i = 0; i < trimmed.length(); i++) {
                            if (Character.isDigit(trimmed.charAt(i))) {
                                digits++;
                            }
                        }
                        // A phone number needs at least 8 digits and no characters besides digits
                        // and " +-().". "(11) 98765-4321" has 10 digits and passes. "tel 12345678"
                        // breaks out at the letter and reaches the dialog.
                        if (digits >= 8) {
                            while (true) {
                                if (index >= trimmed.length()) {
                                    activity.sendSupportLog(contact.length() != 0 ? contact : noContact, name, vehicle);
                                    return;
                                }
                                char charAt = trimmed.charAt(index);
                                if (!Character.isDigit(charAt) && !TextUtils2.contains(" +-().", charAt)) {
                                    break;
                                }
                                index++;
                            }
                        }
                        // The positive button passes only name and vehicle to DialogClickHandler
                        // with code 7; the contact is left out.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        CommonUtils.setNegativeButtonChecked("Cancelar",
                                builder.setTitle(Strings.translate("Contato"))
                                .setMessage(Strings.translate("Isso não parece um e-mail nem um telefone com DDD. Enviar sem o contato?"))
                                .setPositiveButton(Strings.translate("Enviar sem"), new DialogClickHandler(activity, name, vehicle, 7)), null,
                                "setNegativeButton(...)");
                        return;
                    }
                }
                // Reached when the contact is empty or passed the e-mail test.
                activity.sendSupportLog(contact.length() != 0 ? contact : noContact, name, vehicle);
                return;
            }
            default: {
                FuelUi records = FuelUi.KIND_8;
                // A comma becomes a dot, so "45,5" parses as 45.5. An unparsable, zero or negative
                // amount falls back to the record's current liters.
                Double parsedAmount = NumberParser.toDoubleOrNull(StringSearch.replace(TextUtils2.trim(firstField.getText().toString()).toString(), ',', '.'));
                ReadingItem readingItem = (ReadingItem) data;
                double amount;
                if (parsedAmount != null) {
                    if (!(parsedAmount.doubleValue() > 0.0d)) {
                        parsedAmount = null;
                    }
                    if (parsedAmount != null) {
                        amount = parsedAmount;
                    } else {
                        amount = readingItem.liters;
                    }
                } else {
                    amount = readingItem.liters;
                }
                // The price is also parsed after the comma swap, but it stays null when unparsable
                // and has no positivity check.
                Double price = NumberParser.toDoubleOrNull(StringSearch.replace(TextUtils2.trim(secondField.getText().toString()).toString(), ',', '.'));
                String station = TextUtils2.trim(thirdField.getText().toString()).toString();
                String stationOrNull = station.length() == 0 ? null : station;
                String note = TextUtils2.trim(((EditText) owner).getText().toString()).toString();
                String noteOrNull = note.length() == 0 ? null : note;
                long id = readingItem.id;
                // Timestamp, full flag, odometer and average are carried over unchanged; only
                // amount, price, station and note come from the form.
                ReadingItem updated = new ReadingItem(id, readingItem.timestamp, amount, readingItem.full, readingItem.odometer, readingItem.average, price, stationOrNull, noteOrNull);
                RefuelHistoryActivity refuelHistoryActivity = (RefuelHistoryActivity) context;
                AppHelper.checkNotNullParameter(refuelHistoryActivity, "c");
                Iterable<ReadingItem> loadRecords = records.loadRecords(refuelHistoryActivity);
                ArrayList arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(loadRecords, 10));
                // Every stored record keeps its place, and only the one whose id matches is
                // swapped. With no match, the list is saved unchanged.
                for (ReadingItem record : loadRecords) {
                    if (record.id == updated.id) {
                        record = updated;
                    }
                    arrayList.add(record);
                }
                records.saveRecords(refuelHistoryActivity, arrayList);
                refuelHistoryActivity.renderContent();
                return;
            }
        }
    }

    /**
     * Sets up the refuel form. The fourth field, the note, is kept in owner.
     */
    public FormSaveListener(RefuelHistoryActivity refuelHistoryActivity, ReadingItem readingItem, EditText firstField, EditText secondField, EditText thirdField, EditText fourthField) {
        this.kind = 1;
        this.context = refuelHistoryActivity;
        this.data = readingItem;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.owner = fourthField;
    }
}
