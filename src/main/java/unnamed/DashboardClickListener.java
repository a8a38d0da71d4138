/*
 * Reacts to a row picked in one of the dashboard's list dialogs and applies that choice to the
 * activity, its shared preferences or a gauge grid. The row index selects an element of items, or
 * of the activity's preset and type lists in grid mode. That element is then stored, imported, or
 * passed on to another dialog or to a background thread. Several branches open follow-up dialogs
 * whose listeners are this class or SelectListener, so the row order in each dialog must match the
 * list those listeners index.
 */
package unnamed;

import kotlin.text.Charsets;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.minenia.ui.DashboardActivity;
import com.minenia.ui.DiagnosticsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Handles a click on a dialog row. i is the row index, and items must follow the dialog's row
 * order; kind chooses the action. Built with a grid instead of items, kind 0 handles the preset
 * list, kind 1 the type list, and any other value calls handleGrid.
 */
public final class DashboardClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch; its meaning differs between list mode and grid mode.
     */
    public final int kind;
    public final DashboardActivity activity;
    public final List items;
    public final WidgetGridView grid;

    public DashboardClickListener(DashboardActivity dashboardActivity, List list, int i) {
        this.kind = i;
        this.activity = dashboardActivity;
        this.items = list;
        this.grid = null;
    }

    public DashboardClickListener(DashboardActivity dashboardActivity, WidgetGridView widgetGridView, int i) {
        this.kind = i;
        this.activity = dashboardActivity;
        this.grid = widgetGridView;
        this.items = null;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A grid, when present, takes precedence over kind, so grid-mode kinds never reach the
        // switch below.
        if (this.grid != null) {
            onGridClick(i);
            return;
        }
        String str = "";
        // Only the default branch reads fallback, and there it is still the empty string.
        Object fallback = str;
        switch (this.kind) {
            case 0: {
                DashboardStore store = DashboardStore.INSTANCE;
                // Each item is a Pair whose second element is the chosen CarModel; the first
                // element is not read.
                CarModel carModel = (CarModel) ((Pair) this.items.get(i)).second;
                DashboardActivity dashboardActivity = this.activity;
                store.setVehicle(dashboardActivity, carModel);
                // onboarded is written after the vehicle; then the adjustment screen opens and the
                // diagnostics activity starts with escolher set to true.
                dashboardActivity.getSharedPreferences("minenia", 0).edit().putBoolean("onboarded", true).apply();
                dashboardActivity.openScreen("ajuste");
                dashboardActivity.startActivity(new Intent(dashboardActivity, DiagnosticsActivity.class).putExtra("escolher", true));
                return;
            }
            case 1: {
                String lang = (String) this.items.get(i);
                DashboardActivity dashboardActivity = this.activity;
                dashboardActivity.getSharedPreferences("minenia", 0).edit().putString("language", lang).apply();
                DashboardStore.applyLocale(dashboardActivity);
                dialogInterface.dismiss();
                // The preference and locale are applied before recreate, so the rebuilt activity
                // starts from the new language setting.
                dashboardActivity.recreate();
                return;
            }
            case 2: {
                int intValue = ((Number) this.items.get(i)).intValue();
                DashboardActivity dashboardActivity2 = this.activity;
                // The stored value is clamped to 1..5, so an item of 7 is saved as 5 and an item
                // of 0 as 1.
                dashboardActivity2.getSharedPreferences("minenia", 0).edit().putInt("barra_temp_min2", AppHelper.coerceIn(intValue, 1, 5)).apply();
                dialogInterface.dismiss();
                dashboardActivity2.refreshTemperatureBar();
                return;
            }
            case 3: {
                String header = (String) this.items.get(i);
                String title = Strings.format("Nome da central %s (vazio = padr\u00e3o)", header);
                DashboardActivity dashboardActivity3 = this.activity;
                // The stored name is looked up under a key derived from the header; when it is
                // absent, the input starts empty, which the title calls the default.
                String string = dashboardActivity3.getSharedPreferences("minenia", 0).getString(ModuleLabels.preferenceKey(dashboardActivity3, header), null);
                if (string != null) {
                    str = string;
                    fallback = str;
                }
                // ResultHandler kind 1, given the activity and the header, handles what the input
                // returns.
                dashboardActivity3.showTextInput(title, str, null, new ResultHandler(dashboardActivity3, 1, header));
                return;
            }
            case 4: {
                FileStreamSupplier selection = new FileStreamSupplier(i, this.items);
                DashboardActivity dashboardActivity4 = this.activity;
                dashboardActivity4.getClass();
                // The selected file is handled by DispatchRunnable kind 21 on a new thread rather
                // than on the dialog's thread.
                new Thread(new DispatchRunnable(dashboardActivity4, 21, selection)).start();
                return;
            }
            case 5: {
                DashboardActivity dashboardActivity5 = this.activity;
                // Row 0 clears the emblem; later rows are shifted by one, so row 3 saves items[2].
                if (i == 0) {
                    DashboardStore.saveEmblem(dashboardActivity5, null);
                } else {
                    DashboardStore.saveEmblem(dashboardActivity5, (File) this.items.get(i - 1));
                }
                dashboardActivity5.getClass();
                String[] labels = {Strings.translate("Cores originais"), Strings.translate("Vermelho"), Strings.translate("Cor do tema"), Strings.translate("Branco")};
                // colors runs parallel to labels, so the row picked in the color dialog indexes
                // the matching value.
                String[] colors = {"original", "#E11D2E", "theme", "#FFFFFF"};
                AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity5).setTitle(Strings.translate("Cor do emblema"))
                        .setItems((CharSequence[]) labels, new SelectListener(dashboardActivity5, 7, colors));
                AppHelper.checkNotNullExpressionValue(builder, "setItems(...)");
                Measurement2.showDialogSafely(builder);
                return;
            }
            case 6: {
                float floatValue = ((Number) this.items.get(i)).floatValue();
                DashboardActivity dashboardActivity6 = this.activity;
                dashboardActivity6.getSharedPreferences("minenia", 0).edit().putFloat("fundo_escurecer", floatValue).apply();
                // Both the darkening branch and the color branch reapply the current theme, or one
                // derived from the dashboard when none is cached; the dashboard must be
                // initialized in that case.
                Theme theme = dashboardActivity6.currentTheme;
                if (theme == null) {
                    Dashboard dashboard = dashboardActivity6.dashboard;
                    if (dashboard == null) {
                        AppHelper.throwUninitialized("dashboard");
                        throw null;
                    }
                    theme = DashboardStore.getTheme(dashboardActivity6, dashboard);
                }
                dashboardActivity6.applyTheme(theme);
                dashboardActivity6.refreshLayout();
                return;
            }
            case 7: {
                String color = (String) this.items.get(i);
                DashboardActivity dashboardActivity7 = this.activity;
                dashboardActivity7.getSharedPreferences("minenia", 0).edit().putString("fundo_cor", color).apply();
                Theme theme2 = dashboardActivity7.currentTheme;
                if (theme2 == null) {
                    Dashboard dashboard2 = dashboardActivity7.dashboard;
                    if (dashboard2 == null) {
                        AppHelper.throwUninitialized("dashboard");
                        throw null;
                    }
                    theme2 = DashboardStore.getTheme(dashboardActivity7, dashboard2);
                }
                dashboardActivity7.applyTheme(theme2);
                dashboardActivity7.refreshLayout();
                return;
            }
            case 8: {
                DashboardActivity dashboardActivity8 = this.activity;
                List list = this.items;
                Object parsed;
                try {
                    DashboardLoader companion = Dashboard.Companion;
                    Object obj = list.get(i);
                    AppHelper.checkNotNullExpressionValue(obj, "get(...)");
                    // Any exception from reading or parsing becomes a failure, and a failure
                    // becomes null below.
                    parsed = companion.parseDashboard(FileUtils.readText((File) obj, Charsets.UTF_8));
                } catch (Throwable th) {
                    parsed = CoreUtils.createFailure(th);
                }
                Dashboard imported = (Dashboard) (parsed instanceof ResultFailure ? null : parsed);
                Collection errors;
                if (imported != null) {
                    errors = imported.validate();
                } else {
                    // A file that fails to parse yields a single error message instead of
                    // validation errors.
                    errors = SupportUtils.singletonList(Strings.translate("arquivo n\u00e3o \u00e9 um painel do MineNia"));
                }
                if (imported != null && errors.isEmpty()) {
                    // Only a parsed dashboard with no validation errors replaces the default one;
                    // the page index resets to 0 and the adjustment screen opens.
                    DashboardStore.saveDashboard(dashboardActivity8, DashboardStore.defaultDashboard, imported);
                    dashboardActivity8.pageIndex = 0;
                    dashboardActivity8.openScreen("ajuste");
                    dashboardActivity8.showMessage(Strings.translate("Painel importado"));
                } else {
                    AlertDialog.Builder positiveButton = new AlertDialog.Builder(dashboardActivity8)
                            .setMessage(CollectionUtils2.joinToString(CollectionUtils2.take(errors, 4), "\n", null, null, null, 62))
                            .setPositiveButton("OK", null);
                    AppHelper.checkNotNullExpressionValue(positiveButton, "setPositiveButton(...)");
                    Measurement2.showDialogSafely(positiveButton);
                }
                return;
            }
            default: {
                List list2 = this.items;
                Object decode;
                try {
                    decode = FileUtils.readText((File) list2.get(i), Charsets.UTF_8);
                } catch (Throwable th3) {
                    decode = CoreUtils.createFailure(th3);
                }
                // A file that cannot be read is passed on as an empty string, so activateLicense
                // always gets text.
                String text = (String) (!(decode instanceof ResultFailure) ? decode : fallback);
                DashboardActivity dashboardActivity9 = this.activity;
                dashboardActivity9.handleLicense(AppHelper.activateLicense(dashboardActivity9, text));
                return;
            }
        }
    }

    private void onGridClick(int i) {
        switch (this.kind) {
            case 0:
                // The preset dialog has one extra item after the presets, so i == size opens
                // the type picker instead of indexing past the list.
                if (i == this.activity.gaugePresets.size()) {
                    DashboardActivity dashboardActivity = this.activity;
                    Iterable iterable = dashboardActivity.gaugeTypes;
                    // Item order must match gaugeTypes, because kind 1 uses i as an index into
                    // it.
                    ArrayList arrayList = new ArrayList(CollectionSizes.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        arrayList.add(Strings.translate((String) ((Pair) it.next()).first));
                    }
                    // Picking a type opens a second dialog whose listener uses kind 1 with the
                    // same grid.
                    AlertDialog.Builder adb = new AlertDialog.Builder(dashboardActivity).setTitle(Strings.translate("Tipo")).setItems((CharSequence[]) arrayList.toArray(new String[0]), new DashboardClickListener(dashboardActivity, this.grid, 1));
                    AppHelper.checkNotNullExpressionValue(adb, "setItems(...)");
                    Measurement2.showDialogSafely(adb);
                } else {
                    // The preset Triple carries the gauge type in its second element and a Pair of
                    // two numbers in its third; addGauge receives those numbers in that order.
                    Triple triple = (Triple) this.activity.gaugePresets.get(i);
                    GaugeType gaugeType = (GaugeType) triple.second;
                    Pair pair = (Pair) triple.third;
                    this.activity.addGauge(this.grid, gaugeType, ((Number) pair.first).intValue(), ((Number) pair.second).intValue());
                }
                return;
            case 1:
                // Types picked from the full list are added with the fixed values 4 and 3 instead
                // of preset numbers.
                this.activity.addGauge(this.grid, (GaugeType) ((Pair) this.activity.gaugeTypes.get(i)).second, 4, 3);
                return;
            default:
                this.activity.handleGrid(this.grid);
                return;
        }
    }

    /**
     * This constructor always uses kind 3, the module-name branch, and has no grid.
     */
    public DashboardClickListener(List list, DashboardActivity dashboardActivity) {
        this.kind = 3;
        this.items = list;
        this.activity = dashboardActivity;
        this.grid = null;
    }
}
