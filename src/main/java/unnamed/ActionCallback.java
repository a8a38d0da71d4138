/*
 * Runs one of three UI callbacks chosen by kind, and target, dialog and argument are cast to
 * different types in each kind. Kind 0 switches an adapter session into compatibility mode, but
 * publishes an initializing state only while the worker is running. Kind 1 dismisses a dialog and
 * then runs a follow-up action. Any other kind opens a dialog to record a maintenance change,
 * prefilled from the argument.
 */
package unnamed;

import android.app.AlertDialog;
import android.widget.EditText;

import com.minenia.ui.DiagnosticsActivity;
import com.minenia.ui.ServiceLogActivity;
import kotlin.Unit;

public final class ActionCallback implements Action {
    /**
     * Selects the branch in invoke; the casts on the other three fields are valid only for the
     * types that branch expects.
     */
    public final int kind;
    public final Object argument;
    public final Object dialog;
    public final Object target;

    public ActionCallback(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.dialog = obj2;
        this.argument = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((AdapterSession) this.target).compatMode = true;
                ConnectionState connectionState = ConnectionState.INITIALIZING;
                String message = Strings.translate("Adaptador respondendo fora de ordem \u2014 ajustando modo de compatibilidade\u2026");
                ReadingState readingState = new ReadingState(connectionState, message, null, null, 252);
                SessionHolder sessionHolder = (SessionHolder) this.dialog;
                sessionHolder.getClass();
                WorkerState workerState = (WorkerState) this.argument;
                // The session flag is set even when the worker has stopped; only the state update
                // is skipped then.
                if (workerState.running) {
                    sessionHolder.setState(readingState);
                }
                return Unit.INSTANCE;
            case 1:
                DiagnosticsActivity diagnosticsActivity = (DiagnosticsActivity) this.target;
                diagnosticsActivity.dismissSafely((AlertDialog) this.dialog);
                ((Action) this.argument).invoke();
                return Unit.INSTANCE;
            default:
                ServiceLogActivity serviceLogActivity = (ServiceLogActivity) this.target;
                serviceLogActivity.getClass();
                String translate = Strings.translate("Km da troca");
                Integer num = (Integer) this.argument;
                MaintenanceItem maintenanceItem = (MaintenanceItem) this.dialog;
                // A null argument leaves the field empty; otherwise it shows the number, so 15000
                // becomes "15000".
                EditText createEditText = serviceLogActivity.createEditText(2, translate, num == null ? "" : num.toString());
                CommonUtils.setNegativeButtonChecked("Cancelar", new AlertDialog.Builder(serviceLogActivity).setTitle(Strings.translate("Registrar troca de hoje")).setView(serviceLogActivity.wrapInFrame(createEditText)).setPositiveButton(Strings.translate("Salvar"), new DialogClickListener3(createEditText, serviceLogActivity, maintenanceItem, num, 2)), null, "setNegativeButton(...)");
                return Unit.INSTANCE;
        }
    }
}
