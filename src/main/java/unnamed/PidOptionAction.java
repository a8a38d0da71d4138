package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import com.minenia.ui.CustomPidsActivity;
import com.minenia.ui.DashboardActivity;

import java.util.ArrayList;

/**
 * The options menu of one custom PID. 0 shows its definition, 1 edits it, 2 places it on the
 * dashboard (the dashboard opens in edit mode with the PID in the "pid" extra; the free limit is
 * enforced there), 3 deletes it.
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
                String details = Strings.format("Cabeçalho: %s\nPedido: %s\nFórmula: %s", p.header, p.request, p.formula);
                Measurement2.showDialogSafely(new AlertDialog.Builder(a).setTitle(Strings.translate(p.name)).setMessage(details)
                        .setPositiveButton(Strings.translate("Fechar"), null));
                break;
            }
            case 1:
                a.showPidDialog(p);
                break;
            case 2:
                a.startActivity(new Intent(a, DashboardActivity.class).addFlags(131072).putExtra("editar", true).putExtra("pid", p.id));
                break;
            default: {
                ArrayList kept = new ArrayList();
                for (Object o : DashboardStore.getImportedPids(a)) {
                    if (!AppHelper.areEqual(((PidDef) o).id, p.id)) {
                        kept.add(o);
                    }
                }
                a.saveImportedPids(kept);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
