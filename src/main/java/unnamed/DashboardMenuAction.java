/*
 * Runs one of the dashboard screen's menu commands, chosen by an integer code fixed at
 * construction, so one class serves many menu entries. Most codes do one of three things: call a
 * DashboardActivity method, start another screen with an explicit Intent, or build a list of label
 * and action Pairs for showMenu. The actions in those lists are further action objects that carry
 * their own codes. In several codes AppHelper.isProLicensed decides whether a feature opens or the
 * pro dialog is shown instead. run calls invoke and drops its result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.minenia.ui.CustomPidsActivity;
import com.minenia.ui.DashboardActivity;
import com.minenia.ui.DiagnosticsActivity;
import com.minenia.ui.FaultsActivity;
import com.minenia.ui.LearnActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

/** Dashboard menu actions; {@link #actionId} selects which one runs. */
public final class DashboardMenuAction implements Action {
    /**
     * Codes 0 to 17 each have their own branch; any other value falls to the default branch.
     */
    public final int actionId;
    /**
     * Activity that every branch acts on; it is also the Context for toasts, intents and the
     * nested action objects.
     */
    public final DashboardActivity activity;

    public DashboardMenuAction(DashboardActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * Most branches return Unit.INSTANCE. Case 15 returns the store's connection, case 17 its
     * logger, and the default a new BluetoothMediaMonitor.
     */
    @Override
    public final Object invoke() {
        // Locked-widget count used when no dashboard is current, so case 11 then leaves out the
        // pro-blocks entry.
        int defaultLockedCount = 0;
        switch (actionId) {
            case 0: {
                activity.pickCar();
                return Unit.INSTANCE;
            }
            case 1: {
                Object[] args = new Object[1];
                DashboardActivity dashboard = activity;
                // The rebuild runs before the car id is read, so the short toast (duration 0)
                // names the car that is current after the change.
                dashboard.rebuild("carro trocado");
                args[0] = CarProfileManager.getCarLabel(dashboard, CarProfileManager.primary.getCurrentCarId(dashboard));
                Toast.makeText(dashboard, Strings.format("Carro: %s", args), 0).show();
                return Unit.INSTANCE;
            }
            case 2: {
                activity.showConnectionMenu();
                return Unit.INSTANCE;
            }
            case 3: {
                activity.showPanelMenu();
                return Unit.INSTANCE;
            }
            case 4: {
                DashboardActivity dashboard = activity;
                dashboard.rebuild("ajuste");
                return Unit.INSTANCE;
            }
            case 5: {
                activity.showSettingsMenu();
                return Unit.INSTANCE;
            }
            case 6: {
                DashboardActivity dashboard = activity;
                // Licensed users go straight to the feature; others get the pro dialog, with a
                // DashboardAction of code 8 as its action.
                if (AppHelper.isProLicensed(dashboard)) {
                    dashboard.startProFeature();
                } else {
                    CarProfileManager.showProDialog(dashboard, null, new DashboardAction(dashboard, 8));
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Context context = activity;
                context.startActivity(new Intent(context, DiagnosticsActivity.class));
                return Unit.INSTANCE;
            }
            case 8: {
                Context context = activity;
                context.startActivity(new Intent(context, FaultsActivity.class));
                return Unit.INSTANCE;
            }
            case 9: {
                Context context = activity;
                context.startActivity(new Intent(context, CustomPidsActivity.class));
                return Unit.INSTANCE;
            }
            case 10: {
                DashboardActivity dashboard = activity;
                // Unlicensed users may open LearnActivity only while no user sensors are saved.
                // Example: with 0 saved sensors the screen opens; with 1 or more the pro dialog
                // appears, with a DashboardAction of code 13 as its action.
                if (!AppHelper.isProLicensed(dashboard)) {
                    if (1 <= DashboardStore.loadUserSensors(dashboard).size()) {
                        CarProfileManager.showProDialog(dashboard, "Descobrir um sensor", new DashboardAction(dashboard, 13));
                        return Unit.INSTANCE;
                    }
                }
                dashboard.startActivity(new Intent(dashboard, LearnActivity.class));
                return Unit.INSTANCE;
            }
            case 11: {
                // Four fixed entries (style, edit, title, badge) are bound to DashboardActionTask
                // codes 1 to 4. Every label except the edit one ends with dashboard.labelSuffix().
                Pair[] items = new Pair[4];
                Object[] args = new Object[1];
                DashboardActivity dashboard = activity;
                String title = Strings.translate("Aparência");
                PanelStyle dashStyle = DashboardStore.getDashStyle(dashboard);
                args[0] = Strings.translate(dashStyle.label);
                String styleLabel = Strings.format("Estilo do painel: %s…", args).concat(dashboard.labelSuffix());
                DashboardActionTask styleTask = new DashboardActionTask(dashboard, 1);
                items[0] = new Pair(styleLabel, styleTask);
                String editLabel = Strings.translate("Editar painel…");
                DashboardActionTask editTask = new DashboardActionTask(dashboard, 2);
                items[1] = new Pair(editLabel, editTask);
                String titleLabel = Strings.translate("Título do painel…").concat(dashboard.labelSuffix());
                DashboardActionTask titleTask = new DashboardActionTask(dashboard, 3);
                items[2] = new Pair(titleLabel, titleTask);
                String badgeLabel = Strings.translate("Emblema do cabeçalho…").concat(dashboard.labelSuffix());
                DashboardActionTask badgeTask = new DashboardActionTask(dashboard, 4);
                items[3] = new Pair(badgeLabel, badgeTask);
                List baseItems = ArrayUtils.listOf(items);
                List proItems;
                // A fifth entry, code 5, is added only for an unlicensed user whose current
                // dashboard has at least one locked widget, and its label shows whether pro blocks
                // are collapsed. A licensed user, no current dashboard, or zero locked widgets
                // each leave the extra list empty.
                if (!AppHelper.isProLicensed(dashboard)) {
                    Dashboard current = DashboardStore.currentDashboard;
                    if ((current != null ? CoreUtils.countLockedWidgets(current) : defaultLockedCount) > 0) {
                        String proLabel = Strings.translate(DashboardStore.isProBlocksCollapsed(dashboard)
                                ? "Blocos Pro: mostrar no painel"
                                : "Blocos Pro: recolher numa faixa");
                        DashboardActionTask proTask = new DashboardActionTask(dashboard, 5);
                        proItems = SupportUtils.singletonList(new Pair(proLabel, proTask));
                    } else {
                        proItems = EmptyList.INSTANCE;
                    }
                } else {
                    proItems = EmptyList.INSTANCE;
                }
                // The menu shows the four base entries first, then the pro entry if there is one.
                dashboard.showMenu(title, CollectionUtils2.plus(baseItems, proItems));
                return Unit.INSTANCE;
            }
            case 12: {
                activity.showDataMenu();
                return Unit.INSTANCE;
            }
            case 13: {
                DashboardActivity dashboard = activity;
                // Five help entries, bound to DashboardAction codes 1 to 5 in display order.
                dashboard.showMenu(Strings.translate("Ajuda e sobre"), ArrayUtils.listOf(new Pair(Strings.translate("Guia rápido"), new DashboardAction(dashboard, 1)), new Pair(Strings.translate("Manual"), new DashboardAction(dashboard, 2)), new Pair(Strings.translate("Sobre o MineNia"), new DashboardAction(dashboard, 3)), new Pair(Strings.translate("Licenças de terceiros"), new DashboardAction(dashboard, 4)), new Pair(Strings.translate("Uso e responsabilidade"), new DashboardAction(dashboard, 5))));
                return Unit.INSTANCE;
            }
            case 14: {
                DashboardActivity dashboard = activity;
                DashboardStore store = DashboardStore.INSTANCE;
                // Reads the show_perf flag from the app's preferences file, default false; it
                // picks the toggle's label and goes to DashboardToggleAction as the current value.
                boolean showPerf = dashboard.getSharedPreferences("minenia", 0).getBoolean("show_perf", false);
                Iterable themeIds = Theme.BUILT_IN_IDS;
                // Each built-in theme id is turned into its Theme, in the order of the ids.
                ArrayList themes = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(themeIds, 10));
                Iterator idIterator = themeIds.iterator();
                while (idIterator.hasNext()) {
                    themes.add(Theme.Companion.fromId((String) idIterator.next()));
                }
                ArrayList themeItems = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(themes, 10));
                Iterator themeIterator = themes.iterator();
                while (themeIterator.hasNext()) {
                    Object[] args = new Object[1];
                    Theme theme = (Theme) themeIterator.next();
                    args[0] = theme.name;
                    String themeLabel = Strings.format("Tema: %s", args);
                    Theme current = dashboard.currentTheme;
                    // Only the theme whose id matches the current theme's id gets the check mark;
                    // with no current theme, null is compared instead. Each entry carries a
                    // MultiActionTask with code 1 and its own theme.
                    themeItems.add(new Pair(themeLabel + (AppHelper.areEqual(theme.id, current != null ? current.id : null) ? "  ✓" : ""), new MultiActionTask(dashboard, 1, theme)));
                }
                String perfLabel = Strings.translate(showPerf ? "Esconder medidor de desempenho" : "Mostrar medidor de desempenho");
                Pair[] devItems = new Pair[3];
                devItems[0] = new Pair(perfLabel, new DashboardToggleAction(dashboard, showPerf, 0));
                // The media check writes to the log, which Diagnóstico shows.
                devItems[1] = new Pair(Strings.translate("Diagnóstico de mídia"), (Action) () -> {
                    dashboard.getMediaMonitor().runDiagnostics();
                    dashboard.showDiagnostics();
                    return Unit.INSTANCE;
                });
                // The exit entry is a DashboardAction with code 14.
                devItems[2] = new Pair(Strings.translate("Sair do modo desenvolvedor"), new DashboardAction(dashboard, 14));
                // Theme entries come first, in Theme.builtinIds order, followed by the perf toggle,
                // the media check and the exit entry.
                dashboard.showMenu(Strings.translate("Desenvolvedor"), CollectionUtils2.plus(themeItems, ArrayUtils.listOf(devItems)));
                return Unit.INSTANCE;
            }
            case 15: {
                return DashboardStore.INSTANCE.getConnection(activity);
            }
            case 16: {
                DashboardActivity dashboard = activity;
                // The page index is set to 0 after resetLayout and before rebuild, so the rebuilt
                // dashboard opens on its first page.
                dashboard.resetLayout();
                dashboard.pageIndex = 0;
                dashboard.rebuild("ajuste");
                return Unit.INSTANCE;
            }
            case 17: {
                return DashboardStore.INSTANCE.getLogger(activity);
            }
            default: {
                Object metadataActions = BluetoothMediaMonitor.metadataActions;
                DashboardActivity dashboard = activity;
                // The monitor gets the application context, not the activity, and a
                // DashboardHandler with code 10 as its handler.
                Context applicationContext = dashboard.getApplicationContext();
                return new BluetoothMediaMonitor(applicationContext, new DashboardHandler(dashboard, 10));
            }
        }
    }

    // Lets the action be posted as a plain runnable; the result is not needed there.
    public final void run() {
        invoke();
    }
}
