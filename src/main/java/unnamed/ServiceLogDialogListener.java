/*
 * Click handler for ServiceLogActivity dialogs whose behavior depends only on actionId. One path
 * flushes HourMeterTracker and zeroes the partial counter in the "minenia_horimetro" preferences,
 * then refreshes the screen. The other path builds a follow-up dialog with a text field prefilled
 * with the formatted total hours and a save button backed by SaveHoursClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.minenia.ui.ServiceLogActivity;

public final class ServiceLogDialogListener implements android.content.DialogInterface.OnClickListener
{
    public final int actionId;
    public final ServiceLogActivity activity;

    public ServiceLogDialogListener(ServiceLogActivity serviceLogActivity, int actionId)
    {
        this.actionId = actionId;
        // Both branches make the same assignment, so actionId matters only in onClick.
        switch (actionId) {
            case 1:
            {
                activity = serviceLogActivity;
                return;
            }
            default:
            {
                activity = serviceLogActivity;
                return;
            }
        }
    }

    // 0 resets the partial counter, anything else opens the total hours editor
    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        switch (actionId) {
            case 0:
            {
                HourMeterTracker tracker = HourMeterTracker.INSTANCE;
                ServiceLogActivity activity = this.activity;
                // flush runs before the reset under the same lock, so no other code synchronized
                // on the tracker runs between the two steps.
                synchronized (tracker)
                {
                    AppHelper.checkNotNullParameter(activity, "c");
                    tracker.flush(activity);
                    // apply saves asynchronously; "parcial_ms" goes to 0 and "parcial_desde" to
                    // the current wall-clock time in milliseconds, so the partial count restarts
                    // from now.
                    activity.getSharedPreferences("minenia_horimetro", 0).edit().putLong("parcial_ms", 0L).putLong("parcial_desde", System.currentTimeMillis()).apply();
                }
                // Runs after the lock is released, so redrawing never holds the tracker.
                activity.refresh();
                return;
            }
            default:
            {
                HourMeterTracker tracker = HourMeterTracker.INSTANCE;
                String hint = Strings.translate("Horas de motor");
                ServiceLogActivity activity = this.activity;
                // The field starts with the current total from tracker.getTotalHours, formatted by
                // formatHours.
                EditText text = activity.createEditText(8194, hint, ServiceLogActivity.formatHours(tracker.getTotalHours(activity)));
                // The save listener gets the field, the activity and id 1, so it can read the
                // edited value when the user confirms.
                CommonUtils.setNegativeButtonChecked("Cancelar",
                        new AlertDialog.Builder(activity).setTitle(Strings.translate("Acertar total")).setView(activity.wrapInFrame(text))
                        .setPositiveButton(Strings.translate("Salvar"), new SaveHoursClickListener(text, activity, 1)), null, "setNegativeButton(...)");
                return;
            }
        }
    }
}
