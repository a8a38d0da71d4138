/*
 * Dialog button listener for ServiceLogActivity whose action value, fixed at construction, picks
 * what the typed text updates. Action 0 saves it as an integer odometer reading; any other action
 * stores it as the hour meter's total time in milliseconds. Both paths ignore text that does not
 * parse and refresh the activity only after a value was saved.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.minenia.ui.ServiceLogActivity;

public final class SaveHoursClickListener implements DialogInterface.OnClickListener {

    /**
     * Only 0 selects the odometer path; every other value, including 1, selects the hours path.
     */
    public final int action;
    public final EditText input;
    public final ServiceLogActivity activity;

    public SaveHoursClickListener(EditText editText, ServiceLogActivity serviceLogActivity, int action) {
        this.action = action;
        switch (action) {
            case 1: {
                HourMeterTracker hourMeterTracker = HourMeterTracker.INSTANCE;
                this.input = editText;
                this.activity = serviceLogActivity;
                return;
            }
            default:
                this.input = editText;
                this.activity = serviceLogActivity;
                return;
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                // Text that does not parse as a decimal integer gives null, and the click then
                // changes nothing.
                Number odometer = NumberParsing.parseIntDecimal(this.input.getText().toString());
                if (odometer != null) {
                    int odometerValue = odometer.intValue();
                    ServiceLogActivity serviceLogActivity = this.activity;
                    DashUtils.saveOdometer(serviceLogActivity, odometerValue, false);
                    serviceLogActivity.refresh();
                }
                break;
            }
            default: {
                EditText editText = this.input;
                HourMeterTracker hourMeterTracker = HourMeterTracker.INSTANCE;
                ServiceLogActivity serviceLogActivity = this.activity;
                String text = editText.getText().toString();
                // A comma decimal separator is turned into a dot, so 12,5 parses as 12.5.
                String normalized = StringSearch.replace(text, ',', '.');
                Number hours = NumberParser.toDoubleOrNull(normalized);
                if (hours != null) {
                    double hoursValue = hours.doubleValue();
                    // Holding the tracker's monitor keeps the flush and the new total together
                    // with respect to other code that synchronizes on the tracker.
                    synchronized (hourMeterTracker) {
                        AppHelper.checkNotNullParameter(serviceLogActivity, "c");
                        // The flush runs before the editor is opened, so the typed total is
                        // written after anything the flush stores.
                        hourMeterTracker.flush(serviceLogActivity);
                        // Mode 0 is private preferences; for 12.5 hours, total_ms is set to 12.5 ×
                        // 3600000 = 45000000.
                        SharedPreferences.Editor editor = serviceLogActivity.getSharedPreferences("minenia_horimetro", 0).edit();
                        // Hours converted to milliseconds.
                        editor.putLong("total_ms", (long) (hoursValue * 3600000));
                        editor.apply();
                    }
                    // Refresh happens only when a number was parsed and stored.
                    serviceLogActivity.refresh();
                }
                break;
            }
        }
    }
}
