/*
 * Routes clicks from the dashboard's dialogs to DashboardActivity. The integer given at
 * construction picks which reaction runs. Most branches call straight into the activity. Others
 * write flags to the "minenia" shared preferences, open external screens, or start the GiroService
 * foreground service before connecting to a saved adapter. The handler keeps no state beyond its
 * two final fields, so each click simply reruns the chosen branch.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.minenia.conn.GiroService;
import com.minenia.ui.DashboardActivity;

/**
 * One listener class serves many dialogs. The action code decides the branch, not the dialog, and
 * any code outside 0 to 17 falls to the default branch that opens notification access settings.
 */
public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    /**
     * Activity whose methods and fields the branches call and change; it also serves as the
     * Context for intents and preferences.
     */
    public final DashboardActivity activity;
    /**
     * Branch selector fixed at construction; the dialog's own which argument is read only by
     * action 6.
     */
    public final int action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            // Actions 0, 1, 2 and 4 all just dismiss through the activity; among the first five,
            // only 3 confirms.
            case 0: {
                this.activity.onDialogDismissed();
                return;
            }
            case 1: {
                this.activity.onDialogDismissed();
                return;
            }
            case 2: {
                this.activity.onDialogDismissed();
                return;
            }
            case 3: {
                this.activity.onDialogConfirmed();
                return;
            }
            case 4: {
                this.activity.onDialogDismissed();
                return;
            }
            case 5: {
                Context context = this.activity;
                // Launching the download page in another app can throw, for example when nothing
                // handles the VIEW intent. The failure goes to CoreUtils.createFailure instead of
                // escaping the click.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://downloads.example/baixar")));
                } catch (Throwable th) {
                    CoreUtils.createFailure(th);
                }
                return;
            }
            case 6: {
                // Only button 2 turns on automatic theming, so the stored tema_auto flag matches
                // the mode chosen below. Button 2 stores true and asks
                // CarProfileManager.isDaytime; button 1 stores false with dayMode true; any other
                // button stores false with dayMode false.
                boolean auto = which == 2;
                DashboardActivity dashboardActivity = this.activity;
                // Uses the "minenia" preferences file in private mode (0); the other cases write
                // to the same file.
                dashboardActivity.getSharedPreferences("minenia", 0).edit().putBoolean("tema_auto", auto).apply();
                // Botão 2: automático pelo horário; botão 1: ativado; demais: desativado
                boolean dayMode = true;
                if (which == 2) {
                    dayMode = CarProfileManager.isDaytime(dashboardActivity);
                } else if (which != 1) {
                    dayMode = false;
                }
                dashboardActivity.applyTheme(dayMode);
                dashboardActivity.refreshLayout();
                return;
            }
            case 7: {
                DashboardActivity dashboardActivity = this.activity;
                // Adjustments are reset and the index set to 0 before openSection runs, so the
                // "ajuste" section opens with both already in place.
                dashboardActivity.resetAdjustments();
                dashboardActivity.currentIndex = 0;
                dashboardActivity.openSection("ajuste");
                return;
            }
            case 8: {
                this.activity.showConnectionOptions();
                return;
            }
            case 9: {
                this.activity.finishAndRemoveTask();
                return;
            }
            case 10: {
                DashboardActivity dashboardActivity = this.activity;
                // Nothing happens when no adapter was saved. Otherwise the GiroService foreground
                // service starts first, and then the connection manager connects to the saved
                // adapter.
                EnumBase saved = DashboardStore.getAdapter(dashboardActivity);
                if (saved != null) {
                    int serviceMarker = GiroService.DEFAULT_ID;
                    NotificationHelper.startForeground(dashboardActivity, new Intent(dashboardActivity, GiroService.class));
                    dashboardActivity.getConnectionManager().connect(saved);
                }
                return;
            }
            case 11: {
                this.activity.showConnectionOptions();
                return;
            }
            case 12: {
                this.activity.startReading(true);
                return;
            }
            case 13: {
                this.activity.onActionRequested();
                return;
            }
            case 14: {
                this.activity.startReading(false);
                return;
            }
            case 15: {
                DashboardActivity dashboardActivity = this.activity;
                // The refusal is stored as resumo_envio false and resumo_perguntado true in one
                // apply. The pending summary is then dropped and the refusal logged.
                dashboardActivity.getSharedPreferences("minenia", 0).edit().putBoolean("resumo_envio", false).putBoolean("resumo_perguntado", true).apply();
                DashUtils.pendingSummary = null;
                dashboardActivity.getEventLog().log("Resumo da conexão: envio recusado");
                return;
            }
            case 16: {
                DashboardActivity dashboardActivity = this.activity;
                DashboardStore dashboard = DashboardStore.INSTANCE;
                // Persists pro_blocks_collapsed, then returns to the first position of the
                // "ajuste" section, as action 7 does but without resetting adjustments.
                dashboardActivity.getSharedPreferences("minenia", 0).edit().putBoolean("pro_blocks_collapsed", true).apply();
                dashboardActivity.currentIndex = 0;
                dashboardActivity.openSection("ajuste");
                return;
            }
            case 17: {
                DashboardActivity dashboardActivity = this.activity;
                dashboardActivity.usageNoticeShown = false;
                dashboardActivity.getSharedPreferences("minenia", 0).edit().putBoolean("aviso_uso_visto", true).apply();
                // The pending action is cleared before it is invoked, so it runs at most once even
                // if invoke leads back into this handler.
                DashboardMenuAction pendingAction = dashboardActivity.pendingAction;
                if (pendingAction != null) {
                    dashboardActivity.pendingAction = null;
                    pendingAction.invoke();
                }
                return;
            }
            default: {
                // Default branch: the media monitor's context starts the notification listener
                // settings screen, and any launch failure is passed to CoreUtils.createFailure.
                BluetoothMediaMonitor monitor = this.activity.getMediaMonitor();
                try {
                    monitor.context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").addFlags(268435456));
                } catch (Throwable th) {
                    CoreUtils.createFailure(th);
                }
                return;
            }
        }
    }

    /**
     * Stores the activity and the action code without checks; unknown codes reach the default
     * branch.
     */
    public DialogClickHandler2(DashboardActivity dashboardActivity, int i) {
        this.action = i;
        this.activity = dashboardActivity;
    }
}
