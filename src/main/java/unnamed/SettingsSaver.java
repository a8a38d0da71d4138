/*
 * Consumer whose mode picks which per-car setting an incoming value updates. Modes 0 and 1 and the
 * default mode write to the "minenia" preferences under a key ending in "@" plus the current car
 * key, while mode 2 goes through FuelEconomy.putFloat. In the preference modes, out-of-range or
 * empty input removes the entry instead of saving it. Every mode then calls FuelUi.showAndNotify
 * with the stored action.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import kotlin.Unit;

public final class SettingsSaver implements ValueConsumer {

    public final int mode;

    public final Activity activity;

    public final Action state;

    public SettingsSaver(Activity activity, Action action, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.state = action;
    }

    @Override // unnamed.ValueConsumer
    public final Object accept(Object obj) {
        Unit unit = Unit.INSTANCE;
        final Activity activity = this.activity;
        final Action action = this.state;
        switch (this.mode) {
            case 0:
                Double input = (Double) obj;
                // Keeps values whose absolute size is below 100000; null, NaN and larger values
                // become null. For example, 250.5 passes and -150000 does not.
                final Double valid = (input == null || !(Math.abs(input.doubleValue()) < 100000.0d)) ? null : input;
                AppHelper.checkNotNullParameter(activity, "c");
                // Zero is also treated as no value, so 0.0 removes the key instead of storing it.
                final Double possibleError = (valid == null || valid.doubleValue() == 0.0d) ? null : valid;
                // Mode 0 is MODE_PRIVATE; apply() updates the in-memory values at once and writes
                // them to disk in the background.
                SharedPreferences.Editor editorEdit = activity.getSharedPreferences("minenia", 0).edit();
                CarProfileManager carProfileManager = CarProfileManager.primary;
                if (possibleError == null) {
                    editorEdit.remove("meu_odo_ajuste@" + carProfileManager.getCurrentCarKey(activity));
                } else {
                    editorEdit.putFloat(CommonUtils.concat("meu_odo_ajuste@", carProfileManager.getCurrentCarKey(activity)), (float) possibleError.doubleValue());
                }
                editorEdit.apply();
                FuelUi.showAndNotify(activity, action);
                return unit;
            case 1:
                Double weightInput = (Double) obj;
                // Accepts 500 to 5000 inclusive, so 499.9 or 5000.1 removes the stored entry.
                final Double weight = (weightInput == null || !(500.0d <= weightInput.doubleValue() && weightInput.doubleValue() <= 5000.0d)) ? null : weightInput;
                AppHelper.checkNotNullParameter(activity, "c");
                SharedPreferences.Editor editorEdit2 = activity.getSharedPreferences("minenia", 0).edit();
                CarProfileManager carProfileManager2 = CarProfileManager.primary;
                if (weight == null) {
                    editorEdit2.remove("meu_peso@" + carProfileManager2.getCurrentCarKey(activity));
                } else {
                    editorEdit2.putFloat(CommonUtils.concat("meu_peso@", carProfileManager2.getCurrentCarKey(activity)), (float) weight.doubleValue());
                }
                editorEdit2.apply();
                FuelUi.showAndNotify(activity, action);
                return unit;
            case 2:
                final Double factorInput = (Double) obj;
                final Double possibleError2 = (factorInput == null || !(0.5d <= factorInput.doubleValue() && factorInput.doubleValue() <= 2.0d)) ? null : factorInput;
                // Unlike the other modes, nothing is removed here: null or input outside 0.5 to
                // 2.0 is saved as 1.0, so 3.0 becomes 1.0.
                final double dDoubleValue = possibleError2 != null ? possibleError2.doubleValue() : 1.0d;
                FuelEconomy.putFloat(activity, "fator", (float) dDoubleValue);
                FuelUi.showAndNotify(activity, action);
                return unit;
            default:
                final String str = (String) obj;
                AppHelper.checkNotNullParameter(activity, "c");
                SharedPreferences.Editor editorEdit4 = activity.getSharedPreferences("minenia", 0).edit();
                CarProfileManager carProfileManager3 = CarProfileManager.primary;
                // Null or blank text clears the entry; otherwise the trimmed string is stored, so
                // " Blue " is saved as "Blue".
                if (str == null || TextUtils2.isBlank(str)) {
                    editorEdit4.remove("meu_apelido@" + carProfileManager3.getCurrentCarKey(activity));
                } else {
                    editorEdit4.putString(CommonUtils.concat("meu_apelido@", carProfileManager3.getCurrentCarKey(activity)), TextUtils2.trim(str).toString());
                }
                editorEdit4.apply();
                FuelUi.showAndNotify(activity, action);
                return unit;
        }
    }
}
