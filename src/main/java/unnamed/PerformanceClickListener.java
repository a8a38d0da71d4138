/*
 * Handles two buttons on the performance screen, chosen by mode. Mode 0 shares the car's 0–100 and
 * 60–100 km/h times as text, or opens the pro dialog when the user is not licensed. Any other mode
 * shows a confirmation dialog for clearing this car's results and records, and the clearing itself
 * is left to the positive button's listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.minenia.ui.PerformanceActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PerformanceClickListener implements View.OnClickListener {
    /**
     * 0 selects sharing; every other value selects clearing.
     */
    public final int mode;
    public final PerformanceActivity activity;

    public PerformanceClickListener(PerformanceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String ms = null;
        PerformanceActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // Share the best times, or offer the pro dialog when not licensed.
                if (AppHelper.isProLicensed(activity)) {
                    String model = DashboardStore.getVehicle(activity).label();
                    // The latest run wins, and the stored 0100 record is used only when there is
                    // none.
                    Number best = activity.lastResult;
                    if (best == null) {
                        // A null from loadRecord leaves best null, so no 0–100 text is built.
                        Float record = activity.loadRecord("0100");
                        if (record != null) {
                            best = (double) record;
                        } else {
                            best = null;
                        }
                    }

                    String ss;
                    if (best != null) {
                        double value = best.doubleValue();
                        // Formats to one decimal in the default locale, so 7.34 becomes 7.3.
                        ss = Strings.format("0–100 km/h em %s s", new Object[]{String.format("%.1f", Arrays.copyOf(new Object[]{value}, 1))});
                    } else {
                        ss = null;
                    }

                    Number record60 = activity.loadRecord("60100");
                    if (record60 != null) {
                        float value = record60.floatValue();
                        ms = Strings.format("60–100 km/h em %s s", new Object[]{String.format("%.1f", Arrays.copyOf(new Object[]{value}, 1))});
                    }

                    List results = Lists.asList(new String[]{ss, ms});
                    if (((ArrayList) results).isEmpty()) {
                        Toast.makeText(activity, Strings.translate("Ainda não há resultado para compartilhar."), 0).show();
                    } else {
                        // For example: MineNia · model: 0–100 km/h em 7.3 s · 60–100 km/h em 4.1
                        // s.
                        String shareText = CommonUtils.concatFour("MineNia · ", model, ": ", CollectionUtils2.joinToString(results, " · ", null, null, null, 62));
                        try {
                            Intent intent = new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", shareText);
                            activity.startActivity(Intent.createChooser(intent, Strings.translate("Compartilhar resultado")));
                        } catch (Throwable e) {
                            CoreUtils.createFailure(e);
                        }
                    }
                } else {
                    CarProfileManager.showProDialog(activity, "Compartilhar resultado", new ShareAction(activity, 2));
                }
                return;
            default:
                // Ask before clearing this car's results and records.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                CommonUtils.setNegativeButtonChecked("Cancelar",
                        builder.setTitle(Strings.translate("Limpar dados"))
                        .setMessage(Strings.translate("Apaga os resultados e os recordes deste carro."))
                        .setPositiveButton(Strings.translate("Limpar"), new DialogClickListener5(2, activity)), null, "setNegativeButton(...)");
                return;
        }
    }
}
