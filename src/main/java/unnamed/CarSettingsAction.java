/*
 * Opens one of five car-settings dialogs, chosen by the option given at construction; each
 * receives the activity and a follow-up action. Options 0 and 3 and the default delegate to shared
 * dialog helpers for vehicle info, weight and odometer offset. Options 1 and 2 build a text-entry
 * AlertDialog inline, prefilled from per-car preferences. Every branch returns Unit.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import kotlin.Unit;

public final class CarSettingsAction implements Action {
    public final int option;
    public final Activity activity;
    public final Action callback;

    public CarSettingsAction(Activity activity, Action action, int option) {
        this.option = option;
        this.activity = activity;
        this.callback = action;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Action action = this.callback;
        Activity activity = this.activity;
        // Any option outside 0 to 3 falls to the default odometer-offset dialog.
        switch (this.option) {
            case 0:
                FuelUi.showVehicleInfo(activity, action);
                return unit;
            case 1: {
                Strings tr4 = Strings.INSTANCE;
                String title = tr4.translate("Apelido do carro");
                AppHelper.checkNotNullParameter(activity, "c");
                // The nickname is read from the "minenia" preferences under the per-car key. A
                // missing value shows an empty field.
                String nickname = activity.getSharedPreferences("minenia", 0).getString(CarProfileManager.buildPrefKey(activity, "apelido"), null);
                // Used only through the positive-button listener, which receives it together with
                // the EditText.
                SettingsSaver saver = new SettingsSaver(activity, action, 3);
                EditText edit2 = new EditText(activity);
                edit2.setInputType(1);
                // A missing nickname becomes an empty string, so setText never gets null.
                edit2.setText(nickname == null ? "" : nickname);
                CommonUtils.setNegativeButtonChecked("Cancelar", new AlertDialog.Builder(activity).setTitle(title).setView(edit2).setPositiveButton(tr4.translate("Salvar"), new SelectListener(saver, 13, edit2)), null, "setNegativeButton(...)");
                return unit;
            }
            case 2: {
                String savedTire = activity.getSharedPreferences("minenia", 0).getString(CarProfileManager.buildPrefKey(activity, "pneu"), null);
                // Without a saved size, the field is prefilled with the car's original tire size.
                String tire = savedTire == null ? CarProfileManager.getOriginalTire(activity) : savedTire;
                EditText edit = new EditText(activity);
                edit.setInputType(1);
                edit.setText(tire);
                Strings tr3 = Strings.INSTANCE;
                // Save hands the field text to InputDialogListener; the neutral button, labelled
                // to use the original size, goes to ActivityDialogListener; the helper adds
                // Cancel. The message embeds the original size through format.
                CommonUtils.setNegativeButtonChecked("Cancelar", new AlertDialog.Builder(activity).setTitle(tr3.translate("Medida do pneu (ex.: 265/70R17)")).setMessage(tr3.format("Corrige a velocidade, a distância e o consumo em relação ao pneu original (%s).", CarProfileManager.getOriginalTire(activity))).setView(edit).setPositiveButton(tr3.translate("Salvar"), new InputDialogListener(edit, activity, action)).setNeutralButton(tr3.translate("Usar o original"), new ActivityDialogListener(activity, action, 0)), null, "setNegativeButton(...)");
                return unit;
            }
            case 3: {
                Strings tr2 = Strings.INSTANCE;
                // Passes false where the odometer dialog, whose title accepts negative kilometres,
                // passes true.
                FuelUi.showNumberDialog(activity, tr2.translate("Peso do carro (kg)"), CarProfileManager.getOptionalFloat(activity, "peso"), false, new SettingsSaver(activity, action, 1));
                return unit;
            }
            default: {
                Strings tr = Strings.INSTANCE;
                FuelUi.showNumberDialog(activity, tr.translate("Somar ao hodômetro lido (km, pode ser negativo)"), CarProfileManager.getOdometerOffset(activity), true, new SettingsSaver(activity, action, 0));
                return unit;
            }
        }
    }
}
