package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

public final class InputDialogListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final Activity activity;
    public final Action onDone;
    public final int mode;

    public InputDialogListener(Activity activity, EditText input, Action onDone) {
        this.mode = 1;
        this.activity = activity;
        this.input = input;
        this.onDone = onDone;
    }

    public InputDialogListener(EditText input, Activity activity, Action onDone) {
        this.mode = 0;
        this.input = input;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                // Surrounding whitespace is trimmed before lookup.
                String rawName = TextUtils2.trim(((CharSequence) this.input.getText().toString())).toString();
                Double circumference = CarProfileManager.tireCircumference(rawName);
                Activity activity = this.activity;
                // The name is kept only when tireCircumference recognizes it and it differs,
                // ignoring case, from the original tire; entering the original size or an unknown
                // one passes null.
                String storedValue = circumference != null && !rawName.equalsIgnoreCase(CarProfileManager.getOriginalTire(activity)) ? rawName : null;
                AppHelper.checkNotNullParameter(activity, "c");
                CarProfileManager.setStoredValue(activity, "pneu", storedValue);
                FuelUi.showAndNotify(activity, this.onDone);
                return;
            }
            default: {
                DashboardStore instance = DashboardStore.INSTANCE;
                // Commas become dots, so "55,5" parses as 55.5.
                String rawValue = StringSearch.replace(TextUtils2.trim(((CharSequence) this.input.getText().toString())).toString(), ',', '.');
                Double d = NumberParser.toDoubleOrNull(rawValue);
                if (d != null) {
                    double num = d;
                    // Accepts 10 to 300 inclusive; 5 or 350 become null, and NaN fails both
                    // comparisons, so it becomes null too.
                    if (!(10.0 <= num) || !(num <= 300.0)) {
                        d = null;
                    }
                }
                Activity activity = this.activity;
                AppHelper.checkNotNullParameter(activity, "context");
                CarProfileManager.quinary.migrateTankLevel(activity);
                SharedPreferences.Editor editor = activity.getSharedPreferences("minenia", 0).edit();
                // A null value removes the key; otherwise the value is stored as a float, so
                // "55,5" is saved as 55.5f.
                if (d == null) {
                    editor.remove(CarProfileManager.buildPrefKey(activity, "tanque"));
                } else {
                    editor.putFloat(CarProfileManager.buildPrefKey(activity, "tanque"), (float) d.doubleValue());
                }
                editor.apply();
                // The flag is raised on the shared connection only after the preference write has
                // been applied.
                instance.getConnection(activity).pidsReloadNeeded = true;
                FuelUi.showAndNotify(activity, this.onDone);
                return;
            }
        }
    }
}
