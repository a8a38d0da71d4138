/*
 * Dispatches a view click to one of several activity actions. kind picks the action, and target is
 * cast to the type that kind expects. Kinds 0 and the default finish the custom-pids or
 * refuel-history screen, 2 invokes a stored Action, and 3 focuses an EditText. Kind 1 starts
 * refuel entry from the economy screen, and 4 returns the refuel form's values as an activity
 * result.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minenia.ui.CustomPidsActivity;
import com.minenia.ui.EconomyActivity;
import com.minenia.ui.RefuelActivity;
import com.minenia.ui.RefuelHistoryActivity;

/** Click handler whose action is selected by {@code kind}. */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Its runtime type must match what kind expects, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;
    public final int kind;

    public DialogClickListener(Action action) {
      // The cast means only AbstractFunctionReference actions are accepted; any other Action
      // throws ClassCastException here.
      this.target = (AbstractFunctionReference) action;
      this.kind = 2;
    }

    public DialogClickListener(KeyEvent.Callback widGaugeSvg, int purpose) {
        this.target = widGaugeSvg;
        this.kind = purpose;
    }

    @Override
    public void onClick(View v) { 
        switch (kind) {
            case 0:
                CustomPidsActivity customPidsActivity = (CustomPidsActivity) target;
                customPidsActivity.finish();
                break;
            case 1:
                final EconomyActivity exhaleDebug = (EconomyActivity) target;
                // Pro-licensed users get the full RefuelActivity with request code 41; others get
                // an inline dialog with an amount field and a full-tank checkbox.
                if (AppHelper.isProLicensed(exhaleDebug)) {
                    exhaleDebug.startActivityForResult(new Intent(exhaleDebug, (Class<?>) RefuelActivity.class), 41);
                } else {
                    final TextView litros = new EditText(exhaleDebug);
                    litros.setHint(Strings.translate(exhaleDebug.isGallons() ? "Galões abastecidos" : "Litros abastecidos"));
                    // 8194 is TYPE_CLASS_NUMBER (2) combined with TYPE_NUMBER_FLAG_DECIMAL (8192),
                    // so the field accepts decimal numbers.
                    litros.setInputType(8194);
                    final CheckBox cheio = new CheckBox(exhaleDebug);
                    cheio.setText(Strings.translate("Enchi até a boca"));
                    // Full tank is preselected; the user must untick it for a partial fill.
                    cheio.setChecked(true);
                    LinearLayout layoutActivity = new LinearLayout(exhaleDebug); 
                    layoutActivity.setOrientation(1);
                    layoutActivity.setPadding(exhaleDebug.dp(20), 0, exhaleDebug.dp(20), 0);
                    layoutActivity.addView(litros);
                    layoutActivity.addView(cheio);
                    String translate = Strings.translate("Abasteci");
                    String format;
                    // Both messages show the current tank distance formatted in km with one
                    // decimal and differ only in the volume unit they ask for.
                    if (exhaleDebug.isGallons()) {
                        format = Strings.format("Neste tanque: %s. Informe os galões que entraram (cheio ou parcial).", exhaleDebug.formatValue(FuelEconomy.getTankKm(exhaleDebug), "km", "%.1f"));
                    } else {
                        format = Strings.format("Neste tanque: %s. Informe os litros que entraram (cheio ou parcial).", exhaleDebug.formatValue(FuelEconomy.getTankKm(exhaleDebug), "km", "%.1f"));
                    }
                    // The positive button hands the amount field, the activity and the checkbox to
                    // DialogClickHandler, which does the saving.
                    CommonUtils.setNegativeButtonChecked("Cancelar", new AlertDialog.Builder(exhaleDebug).setTitle(translate).setMessage(format).setView(layoutActivity).setPositiveButton(Strings.translate("Salvar"), new DialogClickHandler(litros, exhaleDebug, cheio, 8)), null, "setNegativeButton(...)");
                }
                break;
            case 2:
                ((Action) target).invoke(); 
                break;
            case 3:
                ((EditText) target).requestFocus(); 
                break;
            case 4:
                final RefuelActivity refuelActivity = (RefuelActivity) target; 
                // Gallons are converted so the "litros" extra is always in liters: 10 gallons
                // becomes 37.85411784. A null parse result skips the conversion and is sent as
                // -1.0.
                Double nameCompatHigh = RefuelActivity.parseNumber(refuelActivity.litersText);
                if (refuelActivity.usesGallons() && nameCompatHigh != null) {
                    nameCompatHigh = Double.valueOf(nameCompatHigh.doubleValue() * 3.785411784d);
                }
                Intent putExtra = new Intent().putExtra("litros", nameCompatHigh != null ? nameCompatHigh.doubleValue() : -1.0d).putExtra("cheio", refuelActivity.fullTank);
                Double nameCompatHigh2 = RefuelActivity.parseNumber(refuelActivity.paidText);
                // An unparsed amount paid is sent as -1.0.
                Intent putExtra2 = putExtra.putExtra("valor", nameCompatHigh2 != null ? nameCompatHigh2.doubleValue() : -1.0d);
                // The station and fuel fields must already be set; a missing one is reported by
                // name through throwUninitialized.
                EditText editText = refuelActivity.station;
                if (editText == null) {
                    AppHelper.throwUninitialized("station");
                    throw null;
                }
                Intent putExtra3 = putExtra2.putExtra("posto", TextUtils2.trim(editText.getText().toString()).toString());
                EditText editText2 = refuelActivity.fuel;
                if (editText2 == null) {
                    AppHelper.throwUninitialized("fuel");
                    throw null;
                }
                // -1 is Activity.RESULT_OK. The result carries litros, cheio, valor and the
                // trimmed posto and combustivel, and is set before finish so the caller receives
                // it.
                refuelActivity.setResult(-1, putExtra3.putExtra("combustivel", TextUtils2.trim(editText2.getText().toString()).toString()));
                RefuelActivity refuelHistoryActivity = refuelActivity;
                refuelHistoryActivity.finish(); 
                break;
            default:
                RefuelHistoryActivity refuelHistoryActivity2 = (RefuelHistoryActivity) target;
                refuelHistoryActivity2.finish();
                break;
        }
    }
}
