/*
 * Opens a number dialog for the consumption factor, prefilled with the current factor. It hands
 * the result to a SettingsSaver with code 2, which also holds onConfirm and the activity.
 */
package unnamed;

import android.app.Activity;
import kotlin.Unit;

public final class FuelFactorAction implements Action {

    public final Activity activity;
    public final double factor;
    public final Action onConfirm;

    public FuelFactorAction(Activity activity, double factor, Action onConfirm) {
        this.activity = activity;
        this.factor = factor;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke() {
        FuelUi.showNumberDialog(this.activity, Strings.translate("Fator de consumo (1,00 = sem correção)"), this.factor, false, new SettingsSaver(this.activity, this.onConfirm, 2));
        return Unit.INSTANCE;
    }
}
