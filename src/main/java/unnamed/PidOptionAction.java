package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import com.minenia.ui.CustomPidsActivity;
import com.minenia.ui.DashboardActivity;

import java.util.ArrayList;

/**
 * The options menu of one custom PID. 0 test-reads it once, 1 edits it, 2 places it on the
 * dashboard (the dashboard opens in edit mode with the PID in the "pid" extra; the free limit is
 * enforced there), 3 deletes it once confirmed.
 */
public final class PidOptionAction implements Action {
    public final CustomPidsActivity activity;
    public final PidDef pid;
    public final int kind;

    public PidOptionAction(CustomPidsActivity activity, PidDef pid, int kind) {
        this.activity = activity;
        this.pid = pid;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        CustomPidsActivity a = this.activity;
        PidDef p = this.pid;
        switch (this.kind) {
            case 0: {
                // Reads the PID once through the session; ResultHandler 0 puts the answer in the dialog.
                SessionHolder session = DashboardStore.INSTANCE.getConnection(a);
                boolean live = session.state.state == ConnectionState.LIVE;
                AlertDialog dialog = Measurement2.showDialogSafely(new AlertDialog.Builder(a).setTitle(p.name)
                        .setMessage(Strings.translate(live ? "Lendo…" : "Conecte ao carro (com a ignição ligada) para testar o PID."))
                        .setPositiveButton(Strings.translate("Fechar"), null));
                if (live && dialog != null) {
                    session.pendingTest = new Pair(p, new ResultHandler(a, 0, dialog));
                }
                break;
            }
            case 1:
                a.showPidDialog(p);
                break;
            case 2:
                a.startActivity(new Intent(a, DashboardActivity.class).addFlags(131072).putExtra("editar", true).putExtra("pid", p.id));
                break;
            default: {
                // Asked first, in the table's words ("Apagar %s?").
                Measurement2.showDialogSafely(new AlertDialog.Builder(a).setTitle(Strings.format("Apagar %s?", p.name))
                        .setPositiveButton(Strings.translate("Apagar"), (dialog, which) -> {
                            ArrayList kept = new ArrayList();
                            for (Object o : DashboardStore.getImportedPids(a)) {
                                if (!AppHelper.areEqual(((PidDef) o).id, p.id)) {
                                    kept.add(o);
                                }
                            }
                            a.saveImportedPids(kept);
                        })
                        .setNegativeButton(Strings.translate("Cancelar"), null));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
