package unnamed;

import com.minenia.ui.DiagnosticsActivity;

import kotlin.Unit;

/**
 * The diagnostics screen's buttons as Actions; kind picks the job: 0 ask which modules to record, or stop the recording, 1
 * support form, 2 Pro offer, 3 adapter choice, 4 car choice, 5 sensor check, 6 module scan, 7
 * share the report, 8 disconnect, 9 re-enable disabled sensors, 10 raw request; 21 (and any
 * other) redraws after the Pro dialog.
 */
public final class DiagnosticsAction implements Action {
    public final DiagnosticsActivity activity;
    public final int kind;

    public DiagnosticsAction(DiagnosticsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        DiagnosticsActivity activity = this.activity;
        int flags = DiagnosticsActivity.DEFAULT_FLAGS;
        switch (this.kind) {
            case 0:
                activity.askRecording();
                break;
            case 1:
                activity.showSupportForm();
                break;
            case 2:
                CarProfileManager.showProDialog(activity, null, new DiagnosticsAction(activity, 21));
                break;
            case 3:
                activity.pickAdapterType();
                break;
            case 4:
                activity.pickVehicle();
                break;
            case 5:
                // The sensor check is Pro (DiagnosticsDialogListener 1 refuses it without a
                // licence): a free user gets the Pro offer, as for the other Pro actions.
                if (!AppHelper.isProLicensed(activity)) {
                    new DiagnosticsCallback(activity, 0).accept("Verificar sensores do carro");
                    break;
                }
                activity.confirm("Verificar sensores do carro", "Pede uma vez cada sensor do perfil e deixa no painel e na lista só os que este carro informa. Só leitura, menos de 1 minuto. Faça com o carro parado e o motor ligado.", "Verificar", 1);
                break;
            case 6:
                // The scan itself is free: its summary offers Pro for the manufacturer data it found.
                activity.confirm("Varredura completa", "Procura todas as centrais e blocos de dados do carro. Leva alguns minutos; deixe a ignição ligada e o motor desligado.", "Começar", 3);
                break;
            case 7:
                activity.shareReport();
                break;
            case 8:
                activity.getLogger().log("Desconectado pelo usuário");
                activity.stopGiroService();
                break;
            case 9:
                activity.confirmReenableSensors();
                break;
            case 10:
                activity.askRawRequest();
                break;
            default:
                // After the Pro dialog: a licence bought there unlocks the sensors shown.
                activity.refresh();
                break;
        }
        return Unit.INSTANCE;
    }
}
