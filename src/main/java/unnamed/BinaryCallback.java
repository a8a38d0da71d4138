/*
 * Shared two-argument callback whose mode picks the target type and the work. Mode 0 answers
 * whether a SessionHolder's discovery state has seen a key pair at least twice. Mode 1 handles a
 * DashboardActivity widget action: for a LOCKED gauge it toggles a 10-second pro badge or shows
 * the pro dialog, and for a MEDIA gauge it either asks once for notification access or sends a
 * media command. Any other mode builds a multi-line text about a PidDef and its optional Reading
 * and shows it in an AlertDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.SystemClock;

import com.minenia.ui.DashboardActivity;
import com.minenia.ui.DiagnosticsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import kotlin.Unit;

public final class BinaryCallback implements BinaryFunction {
    public final int mode;
    public final Object target;

    public BinaryCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object combine(Object first, Object second) {
        // i is both the mode 0 result flag and the mode 1 loop index; found receives the matching
        // badge in mode 1.
        int i = 0;
        Object found = null;
        switch (mode) {
            case 0:
                {
                    // The lookup key is first and second joined by one space, so "a" and "b" give
                    // "a b". A stored count of 2 or more gives true; a null discovery, a missing
                    // key, or a count of 0 or 1 gives false.
                    SessionHolder session = (SessionHolder) this.target;
                    String h = (String) first;
                    String r = (String) second;
                    AppHelper.checkNotNullParameter(h, "h");
                    AppHelper.checkNotNullParameter(r, "r");
                    DiscoveryState discovery = session.discovery;
                    if (discovery != null) {
                        Integer integer = (Integer) discovery.itemsByKey.get(h + " " + r);
                        if ((integer != null ? integer.intValue() : 0) >= 2) {
                            i = 1;
                        }
                    }
                    // The boolean is autoboxed to a Boolean because combine returns Object.
                    return i != 0;
                }
            case 1:
                {
                    WidgetSpec spec = (WidgetSpec) first;
                    // Unboxing throws a NullPointerException if second is null, so mode 1 needs a
                    // non-null Integer.
                    int intValue = (Integer) second;
                    AppHelper.checkNotNullParameter(spec, "spec");
                    DashboardActivity activity = (DashboardActivity) this.target;
                    GaugeType lockedType = GaugeType.LOCKED;
                    Handler handler = activity.handler;
                    GaugeType type = spec.type;
                    // When a lock timeout is pending, this tap is a second tap inside the
                    // 10-second window. Otherwise the code looks for the dashboard badge that
                    // belongs to this spec.
                    if (type == lockedType) {
                        DispatchRunnable pending = activity.lockTimeout;
                        String label = spec.label;
                        if (pending == null) {
                            DashboardView view = activity.dashboardView;
                            if (view == null) {
                                AppHelper.throwUninitialized("view");
                                throw null;
                            }
                            Object tiles = view.tiles;
                            ArrayList list = new ArrayList<>();
                            // Keeps only the ProBadgeDrawable tiles; the loop after it stops at
                            // the first one whose spec equals the tapped spec.
                            for (Iterator iterator = ((Iterable) tiles).iterator(); iterator.hasNext();) {
                                Object item = iterator.next();
                                if (item instanceof ProBadgeDrawable) {
                                    list.add(item);
                                }
                            }
                            int size = list.size();
                            while (i < size) {
                                Object item = list.get(i);
                                i++;
                                if (AppHelper.areEqual(((ProBadgeDrawable) item).spec, spec)) {
                                    found = item;
                                    break;
                                }
                            }
                            ProBadgeDrawable badge = (ProBadgeDrawable) found;
                            // With no badge for this spec, the pro dialog opens at once with
                            // DashboardAction code 7.
                            if (badge == null) {
                                CarProfileManager.showProDialog(activity, label, new DashboardAction(activity, 7));
                            } else {
                                // The badge stays visible until 10 seconds of uptime have passed.
                                // For example, uptime 50000 ms gives proUntilMillis 60000. A
                                // runnable with code 19 is posted for the same delay and kept in
                                // lockTimeout, so a tap before it runs takes the else branch.
                                badge.proUntilMillis = SystemClock.uptimeMillis() + 10000L;
                                view.invalidate();
                                DispatchRunnable runnable = new DispatchRunnable(activity, 19, spec);
                                handler.postDelayed(runnable, 10000L);
                                activity.lockTimeout = runnable;
                            }
                        } else {
                            // The pending runnable is cancelled and the field is cleared before
                            // the dialog (code 6) opens, so the next tap starts a fresh 10-second
                            // window.
                            handler.removeCallbacks(pending);
                            activity.lockTimeout = null;
                            CarProfileManager.showProDialog(activity, label, new DashboardAction(activity, 6));
                        }
                    } else if (type == GaugeType.MEDIA && -1 <= intValue && intValue < 2) {
                        // The access prompt appears when there is no track info, a listener
                        // service exists and notification access is missing. The flag is set
                        // before the dialog is built, so it appears at most once per activity
                        // instance; every later tap sends the command.
                        if (!activity.mediaHelper().state.hasInfo && activity.mediaHelper().hasListenerService() && !activity.mediaHelper().hasNotificationAccess() && !activity.accessPromptShown) {
                            activity.accessPromptShown = true;
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            CommonUtils.setNegativeButtonChecked("Agora não",
                                    builder.setTitle(Strings.translate("Mostrar a música do celular"))
                                    .setMessage(Strings.translate("Esta central não informa a música que está tocando. Para o MineNia mostrar a faixa e controlar play/pause/próxima, libere o \"Acesso às notificações\" para o MineNia na tela a seguir.\n\nO MineNia não lê suas notificações: o acesso serve só para ver e controlar o tocador de música."))
                                    .setPositiveButton(Strings.translate("Liberar"), new DialogClickHandler2(activity, 18)), null, "setNegativeButton(...)");
                        } else {
                            activity.mediaHelper().sendMediaCommand(intValue);
                            // Posts ActivityRunnable code 8 400 ms after the command is sent.
                            handler.postDelayed(new ActivityRunnable(activity, 8), 400L);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Appends lines in a fixed order: name and a blank line, then status, request
                    // (only when the PidDef has one), formula and range. The interval follows only
                    // when it is positive, and the reading only when one was passed.
                    PidDef pid = (PidDef) first;
                    Reading reading = (Reading) second;
                    AppHelper.checkNotNullParameter(pid, "pid");
                    DiagnosticsActivity activity = (DiagnosticsActivity) this.target;
                    StringBuilder builder = new StringBuilder();
                    builder.append(pid.name);
                    builder.append("\n\n");
                    // Locale.ROOT keeps the lowercased status independent of the device language.
                    String status = pid.status.name().toLowerCase(Locale.ROOT);
                    AppHelper.checkNotNullExpressionValue(status, "toLowerCase(...)");
                    builder.append("Status: ".concat(status));
                    builder.append('\n');
                    if (!pid.isRequestEmpty()) {
                        String header = pid.header;
                        // An empty header is shown as "padrão". For example, header "" and request
                        // "R" give "Pedido: padrão R".
                        builder.append("Pedido: " + String.valueOf(header.length() == 0 ? "padrão" : header) + " " + pid.request);
                        builder.append('\n');
                    }
                    builder.append("Fórmula: " + pid.formula);
                    builder.append('\n');
                    double min = pid.min;
                    double max = pid.max;
                    String unit = pid.unit;
                    // min and max are doubles, so whole numbers print with ".0". For example, 0
                    // and 100 with unit "u" give "Faixa: 0.0 a 100.0 u".
                    builder.append("Faixa: " + min + " a " + max + " " + unit);
                    builder.append('\n');
                    long intervalMs = pid.intervalMs;
                    // A zero or negative interval leaves out the Intervalo line entirely.
                    if (intervalMs > 0L) {
                        builder.append("Intervalo: " + intervalMs + " ms");
                        builder.append('\n');
                    }
                    if (reading != null) {
                        String formatted = FuelUi.formatValue(reading);
                        String detail = reading.detail;
                        String detailSuffix;
                        // A null detail, or a null result from the concatenation, leaves the
                        // suffix empty; otherwise the suffix is the detail in parentheses with a
                        // leading space.
                        if (detail == null || (detailSuffix = CommonUtils.concatThreeBuilder(" (", detail, ")")) == null) {
                            detailSuffix = "";
                        }
                        builder.append(CommonUtils.concatFive("Leitura: ", formatted, " ", unit, detailSuffix));
                        builder.append('\n');
                    }
                    String text = builder.toString();
                    AppHelper.checkNotNullExpressionValue(text, "toString(...)");
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity).setTitle(pid.shortName).setMessage(text);
                    AlertDialog.Builder withButton = dialogBuilder.setPositiveButton(Strings.translate("OK"), null);
                    AppHelper.checkNotNullExpressionValue(withButton, "setPositiveButton(...)");
                    Measurement2.showDialogSafely(withButton);
                    return Unit.INSTANCE;
                }
        }
    }
}
