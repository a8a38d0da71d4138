/*
 * Handles values sent back to the diagnostics screen, one integer code per callback, and casts
 * each value to the type its code expects: a string, a flag, a reading state, a car model or a
 * scan summary. Most codes pass the value to a DiagnosticsActivity method, store a preference or
 * write a log line. The default code ends a module scan. It dismisses and clears the scan dialog,
 * then, if the activity is still alive, shows either a retry dialog for a failed module or a
 * summary listing each module with its block count and follow-up buttons.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.LinearLayout;

import com.minenia.ui.DiagnosticsActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.Unit;

/** Callbacks of the diagnostics screen; {@link #actionId} selects which one runs. */
public final class DiagnosticsCallback implements ValueConsumer {
    /**
     * Codes 0 to 6 have their own branch; any other value is treated as a finished module scan.
     */
    public final int actionId;
    public final DiagnosticsActivity activity;

    public DiagnosticsCallback(DiagnosticsActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * value is cast without a check, so a wrong type for actionId throws ClassCastException.
     * Always returns Unit.INSTANCE.
     */
    @Override
    public final Object accept(Object value) {
        Unit unit = Unit.INSTANCE;
        DiagnosticsActivity diagnostics = this.activity;
        switch (actionId) {
            case 0: {
                String name = (String) value;
                // The string becomes the pro dialog's second argument, with a DiagnosticsAction of
                // code 21 as its action.
                CarProfileManager.showProDialog(diagnostics, name, new DiagnosticsAction(diagnostics, 21));
                return unit;
            }
            case 1: {
                boolean showUnverified = (Boolean) value;
                DashboardStore store = DashboardStore.INSTANCE;
                // The flag is stored under show_unverified with apply, which writes in the
                // background, and refresh then redraws the screen.
                diagnostics.getSharedPreferences("minenia", 0).edit().putBoolean("show_unverified", showUnverified).apply();
                diagnostics.refresh();
                return unit;
            }
            case 2: {
                ReadingState readingState = (ReadingState) value;
                diagnostics.renderState(readingState);
                return unit;
            }
            case 3: {
                String line = (String) value;
                // Sends the line to the logger, while code 4 adds it to the screen through
                // appendLog.
                diagnostics.getLogger().log(line);
                return unit;
            }
            case 4: {
                String line = (String) value;
                diagnostics.appendLog(line);
                return unit;
            }
            case 5: {
                CarModel carModel = (CarModel) value;
                // The vehicle button is refreshed before the rest of the screen.
                diagnostics.refreshVehicleButton();
                diagnostics.refresh();
                return unit;
            }
            case 6: {
                String line = (String) value;
                diagnostics.getLogger().log(line);
                return unit;
            }
            default: {
                ModuleScanSummary summary = (ModuleScanSummary) value;
                // The dialog is dismissed and the field cleared before the activity is checked, so
                // the old scan dialog is gone even when no result is shown.
                diagnostics.dismissSafely(diagnostics.scanDialog);
                diagnostics.scanDialog = null;
                // No result dialog is built once the activity is finishing or destroyed, since an
                // AlertDialog needs a live window.
                if (!diagnostics.isFinishing() && !diagnostics.isDestroyed() && !diagnostics.isFinishing()) {
                    String failedModule = summary.failedModule;
                    // A non-null failedModule means the scan stopped early. The retry dialog shows
                    // that module, a retry button with a DiagnosticsDialogListener of code 2 and a
                    // close button, and the count summary is skipped.
                    if (failedModule != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(diagnostics);
                        CommonUtils.setNegativeButton("Fechar",
                                builder.setTitle(Strings.translate("Varredura interrompida"))
                                        .setMessage(Strings.format("A conexão com o adaptador caiu; a varredura parou na central %s.\n\nToque em Tentar de novo: ela continua do bloco seguinte assim que o adaptador reconectar, pulando o bloco que derrubou o adaptador.",
                                                failedModule))
                                        .setPositiveButton(Strings.translate("Tentar de novo"), new DiagnosticsDialogListener(diagnostics, 2)),
                                null, "setNegativeButton(...)");
                    } else {
                        int standardCount = summary.standardCount;
                        int manufacturerCount = summary.manufacturerCount;
                        // The total is used only in the unlicensed notice. Example: 12 standard
                        // plus 5 manufacturer readings gives 17, with 5 named as pro-only.
                        int totalCount = standardCount + manufacturerCount;
                        boolean cancelled = summary.cancelled;
                        String headline;
                        // A cancelled scan shows only this headline; the module list, the notice
                        // and the buttons are all skipped.
                        if (cancelled) {
                            headline = Strings.translate("Varredura cancelada. A lista anterior de blocos foi mantida.");
                        } else {
                            headline = Strings.format("Varredura concluída: %d centrais responderam.", summary.respondedCount);
                        }
                        StringBuilder sb = new StringBuilder(headline);
                        if (!cancelled) {
                            // Block counts come from the saved blocks in the store, not from the
                            // summary.
                            List blocks = DashboardStore.loadDiscoveredBlocks(diagnostics);
                            // Group the known blocks by upper-cased module address.
                            LinkedHashMap blocksByModule = new LinkedHashMap<>();
                            for (Object block : blocks) {
                                String module = ((DiscoveredMessage) block).header.toUpperCase(Locale.ROOT);
                                Object group = blocksByModule.get(module);
                                if (group == null) {
                                    group = new ArrayList<>();
                                    blocksByModule.put(module, group);
                                }
                                ((List) group).add(block);
                            }
                            Set knownModules = blocksByModule.keySet();
                            // Lists the union of responding modules and modules with saved blocks,
                            // without duplicates and sorted. Example: modules A1 and B2 with saved
                            // blocks only under A1 give two lines: A1 with its count, then B2 with
                            // the no-blocks text.
                            for (String module : (List<String>) CollectionUtils2.sorted(CollectionUtils2.distinct(CollectionUtils2.plus(summary.modules, knownModules)))) {
                                List moduleBlocks = (List) blocksByModule.get(module);
                                int size = moduleBlocks != null ? moduleBlocks.size() : 0;
                                sb.append("\n• ");
                                sb.append(ModuleLabels.moduleName(diagnostics, module));
                                sb.append(" — ");
                                sb.append(size == 0 ? Strings.translate("respondeu, sem blocos de dados")
                                        : Strings.format("%s blocos", String.valueOf(size)));
                            }
                            sb.append("\n\n");
                            sb.append(Strings.translate("Agora você pode gravar um diagnóstico ou enviar o log ao suporte."));
                            // The pro notice is added only for an unlicensed user and only when at
                            // least one manufacturer reading was found.
                            if (!AppHelper.isProLicensed(diagnostics) && manufacturerCount > 0) {
                                sb.append("\n\n");
                                sb.append(Strings.format("Encontramos %d leituras no seu carro; %d são dados de fabricante que só o Pro mostra.", Integer.valueOf(totalCount), Integer.valueOf(manufacturerCount)));
                            }
                        }
                        LinearLayout linearLayout = new LinearLayout(diagnostics);
                        linearLayout.setOrientation(1);
                        // Orientation 1 is LinearLayout.VERTICAL; padding is 20 dp at the sides, 8
                        // dp on top and none at the bottom.
                        linearLayout.setPadding(diagnostics.dp(20), diagnostics.dp(8), diagnostics.dp(20), 0);
                        String text = sb.toString();
                        linearLayout.addView(diagnostics.makeTextView(text, 14.0f, DashUtils.adjustColorForTheme(-1), false));
                        AlertDialog.Builder builder = new AlertDialog.Builder(diagnostics);
                        AlertDialog.Builder titledBuilder = builder.setTitle(Strings.translate(cancelled ? "Varredura" : "Varredura concluída")).setView(linearLayout);
                        // The dialog is created before the buttons are added to its view, because
                        // each DialogActionListener needs the dialog.
                        Dialog dialog = titledBuilder.setNegativeButton(Strings.translate("Fechar"), null).create();
                        if (!cancelled) {
                            String recordLabel = Strings.translate("● Gravar diagnóstico");
                            DiagnosticsAction recordAction = new DiagnosticsAction(diagnostics, 0);
                            // The record button uses DiagnosticsAction code 0, the share button
                            // code 1, and the link view a MultiActionTask of code 7 bound to the
                            // dialog.
                            linearLayout.addView(diagnostics.makeButton(recordLabel, new DialogActionListener(diagnostics, dialog, recordAction, 1)));
                            String shareLabel = Strings.translate("Enviar log ao suporte");
                            DiagnosticsAction shareAction = new DiagnosticsAction(diagnostics, 1);
                            linearLayout.addView(diagnostics.makeButton(shareLabel, new DialogActionListener(diagnostics, dialog, shareAction, 1)));
                            linearLayout.addView(EnumBase.createLinkView(diagnostics, new MultiActionTask(diagnostics, 7, dialog)));
                            // The pro button, DiagnosticsAction code 2, follows the same rule as
                            // the pro notice.
                            if (!AppHelper.isProLicensed(diagnostics) && manufacturerCount > 0) {
                                String proLabel = "⭐ ".concat(Strings.translate("Ver o Pro"));
                                DiagnosticsAction proAction = new DiagnosticsAction(diagnostics, 2);
                                linearLayout.addView(diagnostics.makeButton(proLabel, new DialogActionListener(diagnostics, dialog, proAction, 1)));
                            }
                        }
                        dialog.show();
                    }
                }
                return unit;
            }
        }
    }
}
