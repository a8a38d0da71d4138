/*
 * Runs one of twelve branches on a ServiceLogActivity, chosen by kind when invoke is called. The
 * branches return the connection, show the history, merge a maintenance template into the saved
 * items, refresh, show hour-meter data, share a PDF report, pick the reminder repeat distance, or
 * export CSV. Cases 9, 10 and the default gate their work behind the Pro license; without it they
 * show the Pro dialog with a kind-6 action, which only refreshes. Every case except 0 returns
 * Unit.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.minenia.ui.ServiceLogActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

public final class MaintenanceAction implements Action {

    /**
     * Selects the branch in invoke; any value above 10 takes the CSV-export default.
     */
    public final int kind;

    public final ServiceLogActivity activity;

    public MaintenanceAction(ServiceLogActivity serviceLogActivity, int kind) {
        this.kind = kind;
        this.activity = serviceLogActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ServiceLogActivity serviceLogActivity = this.activity;
        switch (this.kind) {
            case 0: {
                return DashboardStore.INSTANCE.getConnection(serviceLogActivity);
            }
            case 1: {
                // History entries are sorted with FieldComparator(19) and joined one per line,
                // each rendered by ServiceLogCallback; an empty list shows a fixed message
                // instead.
                List history = CollectionUtils2.sortedWith(DashUtils.loadHistory(serviceLogActivity), new FieldComparator(19));
                AlertDialog.Builder positiveButton = new AlertDialog.Builder(serviceLogActivity).setTitle(Strings.translate("Histórico")).setMessage(history.isEmpty() ? Strings.translate("Nenhuma troca registrada ainda.") : CollectionUtils2.joinToString(history, "\n", null, null, new ServiceLogCallback(serviceLogActivity, 1), 30)).setPositiveButton(Strings.translate("Fechar"), null);
                AppHelper.checkNotNullExpressionValue(positiveButton, "setPositiveButton(...)");
                Measurement2.showDialogSafely(positiveButton);
                return unit;
            }
            case 2: {
                // Without an estimated odometer no template is added, and the else branch asks for
                // a reading instead.
                Integer num = DashUtils.estimatedOdometer(serviceLogActivity);
                if (num != null) {
                    int intValue = num.intValue();
                    List usingItems = DashUtils.loadItems(serviceLogActivity);
                    long currentTimeMillis = System.currentTimeMillis();
                    // Compared by identity against CarModel.V6 to pick the fifth template.
                    boolean isV6 = DashboardStore.getVehicle(serviceLogActivity) == CarModel.V6;
                    // Every template item starts at the current odometer reading and time; the
                    // remaining arguments differ per item as written.
                    MaintenanceItem[] maintenanceItemArr = new MaintenanceItem[6];
                    maintenanceItemArr[0] = new MaintenanceItem("air_filter", "Filtro de ar", intValue, currentTimeMillis, 20000, 12, 0, 0.0, 960);
                    maintenanceItemArr[1] = new MaintenanceItem("atf", "Fluido do câmbio (ATF)", intValue, currentTimeMillis, 40000, 24, 0, 0.0, 960);
                    maintenanceItemArr[2] = new MaintenanceItem("diff_oil", "Óleo dos diferenciais", intValue, currentTimeMillis, 40000, 24, 0, 0.0, 960);
                    maintenanceItemArr[3] = new MaintenanceItem("transfer_oil", "Óleo da caixa de transferência", intValue, currentTimeMillis, 40000, 24, 0, 0.0, 960);
                    // The fifth item depends on the vehicle: timing_belt for CarModel.V6,
                    // otherwise timing_chain with 0 where the belt has 60.
                    maintenanceItemArr[4] = isV6 ? new MaintenanceItem("timing_belt", "Correia dentada", intValue, currentTimeMillis, 90000, 60, 0, 0.0, 960) : new MaintenanceItem("timing_chain", "Corrente de comando (conferir)", intValue, currentTimeMillis, 90000, 0, 0, 0.0, 960);
                    maintenanceItemArr[5] = new MaintenanceItem("alignment", "Geometria e balanceamento", intValue, currentTimeMillis, 10000, 0, 0, 0.0, 960);
                    Iterable iterable = ArrayUtils.asIterable(maintenanceItemArr);
                    ArrayList newItems = new ArrayList<>();
                    // Only template items whose id is not already in the list are added
                    outer:
                    for (Object o : iterable) {
                        MaintenanceItem item = (MaintenanceItem) o;
                        // With an empty saved list every template is added; with saved items atf
                        // and alignment, only the other four are added.
                        if (!usingItems.isEmpty()) {
                            Iterator iterator = usingItems.iterator();
                            while (iterator.hasNext()) {
                                if (AppHelper.areEqual(((MaintenanceItem) iterator.next()).id, item.id)) {
                                    continue outer;
                                }
                            }
                        }
                        newItems.add(o);
                    }
                    // Saved items keep their order and come first, with the new templates appended
                    // after them.
                    DashUtils.saveItems(serviceLogActivity, CollectionUtils2.plus(usingItems, newItems));
                    Toast.makeText(serviceLogActivity, Strings.translate("Modelo Pajero adicionado: ajuste o km da última troca de cada item e confira os intervalos no manual do carro."), 1).show();
                    // Refresh runs after the save, so the screen reads the merged list.
                    serviceLogActivity.refresh();
                } else {
                    serviceLogActivity.showOdometerDialog();
                }
                return unit;
            }
            case 3: {
                // Kinds 3, 4 and 6 all just refresh the activity.
                serviceLogActivity.refresh();
                return unit;
            }
            case 4: {
                serviceLogActivity.refresh();
                return unit;
            }
            case 5: {
                HourMeterTracker hourMeterTracker = HourMeterTracker.INSTANCE;
                // A stored value of 0 or less, including the default when the key is absent,
                // counts as unset and selects the since-installation text.
                long partialSince = serviceLogActivity.getSharedPreferences("minenia_horimetro", 0).getLong("parcial_desde", 0L);
                Long valueOf = Long.valueOf(partialSince);
                if (!(partialSince > 0)) {
                    valueOf = null;
                }
                String partialText;
                if (valueOf != null) {
                    partialText = Strings.format("Parcial desde %s", ServiceLogActivity.formatDate(valueOf.longValue()));
                } else {
                    partialText = Strings.translate("Parcial desde a instalação");
                }
                Number milKm = HourMeterTracker.getSavedMilKm(serviceLogActivity);
                String milText;
                if (milKm != null) {
                    // The km line is appended only when a value is saved; %.0f drops the decimals,
                    // so 1234.6 shows as 1235.
                    milText = "\n".concat(Strings.format("Km com luz de falha acesa: %s", String.format("%.0f", Arrays.copyOf(new Object[]{Double.valueOf(milKm.doubleValue())}, 1))));
                    if (milText == null) {
                        milText = "";
                    }
                } else {
                    milText = "";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(serviceLogActivity);
                // The message stacks total and partial hours, the since line, the optional km line
                // and a closing note; the positive and neutral buttons give
                // ServiceLogDialogListener kinds 0 and 1, labeled to reset the partial and adjust
                // the total.
                CommonUtils.setNegativeButtonChecked("Fechar", builder.setTitle(Strings.translate("Horímetro")).setMessage(Strings.format("Total: %s h · parcial: %s h", ServiceLogActivity.formatHours(hourMeterTracker.getTotalHours(serviceLogActivity)), ServiceLogActivity.formatHours(hourMeterTracker.getPartialHours(serviceLogActivity))) + "\n" + partialText + milText + "\n\n" + Strings.translate("Conta o tempo com o motor girando enquanto o MineNia está conectado.")).setPositiveButton(Strings.translate("Zerar parcial"), new ServiceLogDialogListener(serviceLogActivity, 0)).setNeutralButton(Strings.translate("Acertar total"), new ServiceLogDialogListener(serviceLogActivity, 1)), null, "setNegativeButton(...)");
                return unit;
            }
            case 6: {
                serviceLogActivity.refresh();
                return unit;
            }
            case 7: {
                AppHelper.checkNotNullParameter(serviceLogActivity, "activity");
                Object report;
                try {
                    // A throw from report generation becomes a failure value, so the toast below
                    // runs instead of the share.
                    report = AppHelper.generateVehicleReport(serviceLogActivity);
                } catch (Throwable th) {
                    report = CoreUtils.createFailure(th);
                }
                // A null exception marks success, and the value is then the generated File.
                if (ResultValues.exceptionOrNull(report) == null) {
                    File file = (File) report;
                    try {
                        // Errors launching the share intent are caught and discarded, with no
                        // toast.
                        serviceLogActivity.startActivity(SupportUtils.createShareIntent(serviceLogActivity, file, "application/pdf"));
                    } catch (Throwable th2) {
                        CoreUtils.createFailure(th2);
                    }
                } else {
                    Toast.makeText(serviceLogActivity, Strings.translate("Não foi possível gerar o relatório"), 1).show();
                }
                return unit;
            }
            case 8: {
                // The defaults apply when nothing is saved: 500 km and 7 days.
                int repeatKm = serviceLogActivity.getSharedPreferences("minenia", 0).getInt("svc_repeat_km", 500);
                int repeatDays = serviceLogActivity.getSharedPreferences("minenia", 0).getInt("svc_repeat_days", 7);
                RepeatSettings settings = new RepeatSettings(repeatKm, repeatDays);
                List options = ServiceIntervals.repeatKmOptions;
                AlertDialog.Builder titled = new AlertDialog.Builder(serviceLogActivity).setTitle(Strings.translate("Repetir o aviso a cada"));
                // The size is only a capacity hint; each option becomes a label such as 500 km.
                ArrayList labels = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(options, 10));
                Iterator iterator = options.iterator();
                while (iterator.hasNext()) {
                    labels.add(((Number) iterator.next()).intValue() + " km");
                }
                // indexOf gives -1 when the saved distance is not among the options, which leaves
                // no item checked; the options, settings and kind 11 go to DialogClickHandler for
                // the selection.
                AlertDialog.Builder singleChoiceItems = titled.setSingleChoiceItems((CharSequence[]) labels.toArray(new String[0]), options.indexOf(Integer.valueOf(settings.repeatKm)), new DialogClickHandler(serviceLogActivity, options, settings, 11));
                AppHelper.checkNotNullExpressionValue(singleChoiceItems, "setSingleChoiceItems(...)");
                Measurement2.showDialogSafely(singleChoiceItems);
                return unit;
            }
            case 9: {
                MaintenanceAction maintenanceAction = new MaintenanceAction(serviceLogActivity, 2);
                // Licensed users get the template merge at once; others see the Pro dialog, whose
                // action refreshes the screen.
                if (AppHelper.isProLicensed(serviceLogActivity)) {
                    maintenanceAction.invoke();
                } else {
                    CarProfileManager.showProDialog(serviceLogActivity, "Caderno de revisões", new MaintenanceAction(serviceLogActivity, 6));
                }
                return unit;
            }
            case 10: {
                MaintenanceAction maintenanceAction2 = new MaintenanceAction(serviceLogActivity, 1);
                if (AppHelper.isProLicensed(serviceLogActivity)) {
                    // Same gate as case 9, here around the history dialog.
                    maintenanceAction2.invoke();
                } else {
                    CarProfileManager.showProDialog(serviceLogActivity, "Caderno de revisões", new MaintenanceAction(serviceLogActivity, 6));
                }
                return unit;
            }
            default: {
                if (AppHelper.isProLicensed(serviceLogActivity)) {
                    // Opens the system create-document picker for a CSV file; request code 41
                    // identifies the result when the activity receives it.
                    serviceLogActivity.startActivityForResult(new Intent("android.intent.action.CREATE_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("text/csv").putExtra("android.intent.extra.TITLE", "minenia-revisoes.csv"), 41);
                } else {
                    CarProfileManager.showProDialog(serviceLogActivity, "Caderno de revisões", new MaintenanceAction(serviceLogActivity, 6));
                }
                return unit;
            }
        }
    }
}
