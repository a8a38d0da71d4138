/*
 * One ValueConsumer class serves four UI callbacks, chosen by kind, and every case returns Unit.
 * Each case casts target and extra to the types it expects, so a handler must be built with
 * matching objects. Kind 0 updates a dialog message, and kind 1 stores or clears a module label,
 * then reloads the dashboard. Kind 2 reports a sensor check in a dialog. Any other kind turns a
 * clear-faults result into a user message and runs a follow-up on success.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import com.minenia.ui.CustomPidsActivity;
import com.minenia.ui.DashboardActivity;
import com.minenia.ui.DiagnosticsActivity;

import java.util.Arrays;
import kotlin.Unit;

public final class ResultHandler implements ValueConsumer {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * The arguments come in the order target, kind, extra, which differs from the field order.
     */
    public ResultHandler(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object accept(Object value) {
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                {
                    String text = (String) value;
                    AppHelper.checkNotNullParameter(text, "text");
                    // The dialog is left alone once the activity is finishing.
                    if (!((CustomPidsActivity) target).isFinishing()) {
                        ((AlertDialog) extra).setMessage(text);
                    }
                    return unit;
                }
            case 1:
                {
                    String text = (String) value;
                    AppHelper.checkNotNullParameter(text, "t");
                    Object moduleNames = ModuleLabels.moduleNames;
                    DashboardActivity activity = (DashboardActivity) target;
                    AppHelper.checkNotNullParameter(activity, "c");
                    String key = (String) extra;
                    // Labels live in the "minenia" preferences, opened in private mode (0). The
                    // key comes from the activity and the module key held in extra.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("minenia", 0).edit();
                    // A blank label removes the stored one
                    if (TextUtils2.isBlank(text)) {
                        editor.remove(ModuleLabels.preferenceKey(activity, key));
                    } else {
                        // The stored label is trimmed, but the blank test runs on the untrimmed
                        // text.
                        editor.putString(ModuleLabels.preferenceKey(activity, key), TextUtils2.trim(text).toString());
                    }
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // the reload that follows already sees the new label.
                    editor.apply();
                    activity.reloadDashboard();
                    return unit;
                }
            case 2:
                {
                    ScanResult2 result = (ScanResult2) value;
                    AppHelper.checkNotNullParameter(result, "r");
                    DiagnosticsActivity activity = (DiagnosticsActivity) target;
                    // The dialog held in extra is dismissed before the finishing and destroyed
                    // check, so it closes even when no result dialog follows.
                    activity.dismissSafely((AlertDialog) extra);
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        // The sensors turned off show at once.
                        activity.refresh();
                        // The counts are filled into the message; for example, 12 responded and 3
                        // removed gives "12 sensores responderam; 3 não existem…".
                        String message = Strings.format("%d sensores responderam; %d não existem neste carro e saíram do painel.",
                                result.responded, result.removed.size());
                        String empty = "";
                        String stoppedAt = result.stoppedAt;
                        String suffix;
                        // A null stoppedAt gives no suffix; otherwise a blank line and the stop
                        // point are added.
                        if (stoppedAt == null || (suffix = "\n\n".concat(Strings.format("Parou antes do fim: %s.", stoppedAt))) == null) {
                            suffix = "";
                        }
                        // The text is assembled as the counts first, then the stop point, then the
                        // cancellation note when cancelled is set.
                        String text = CommonUtils.concatThree(message, suffix,
                                result.cancelled ? "\n\n".concat(Strings.translate("Cancelada: os sensores não testados continuam ativos."))
                                : empty);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                .setTitle(Strings.translate("Verificar sensores do carro")).setMessage(text)
                                .setPositiveButton(Strings.translate("OK"), null);
                        AppHelper.checkNotNullExpressionValue(builder, "setPositiveButton(...)");
                        Measurement2.showDialogSafely(builder);
                    }
                    return unit;
                }
            default:
                {
                    ClearResult result = (ClearResult) value;
                    AppHelper.checkNotNullParameter(result, "r");
                    boolean ok = result.ok;
                    String message;
                    // Picks the message from the negative response code of the clear request
                    if (ok) {
                        message = Strings.translate("Falhas do motor apagadas. Lendo de novo…");
                    } else {
                        Integer code = result.negativeResponseCode;
                        // Codes 34 and 16 share the stop-and-retry message, 17 and 18 the
                        // not-supported message, and 51 the protected-access message. A null code
                        // means no response. Any other code is shown in two-digit hex, so 49 gives
                        // "(NRC 31)".
                        if ((code == null || code.intValue() != 34) && (code == null || code.intValue() != 16)) {
                            if ((code == null || code.intValue() != 17) && (code == null || code.intValue() != 18)) {
                                if (code == null || code.intValue() != 51) {
                                    if (code == null) {
                                        message = Strings.translate("A central não respondeu ao pedido. Confira a ignição e o adaptador e tente de novo.");
                                    } else {
                                        message = Strings.translate("A central recusou o pedido.") + " (NRC "
                                                + String.format("%02X", Arrays.copyOf(new Object[]{code}, 1)) + ")";
                                    }
                                } else {
                                    message = Strings.translate("A central bloqueou o pedido (acesso protegido). Use um scanner da marca ou a oficina.");
                                }
                            } else {
                                message = Strings.translate("Este carro não aceita apagar falhas pelo OBD2 padrão. Use um scanner da marca ou a oficina.");
                            }
                        } else {
                            message = Strings.translate("A central recusou o pedido agora. Pare o carro e tente de novo.");
                        }
                    }
                    ((ValueConsumer) target).accept(message);
                    // The message has already gone to the target consumer in every case, and the
                    // follow-up Action in extra runs only after a successful clear.
                    if (ok) {
                        ((Action) extra).invoke();
                    }
                    return unit;
                }
        }
    }
}
