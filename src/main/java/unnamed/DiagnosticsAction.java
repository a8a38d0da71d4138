package unnamed;

import com.minenia.ui.DiagnosticsActivity;

import kotlin.Unit;

/**
 * The diagnostics screen's buttons as Actions; kind picks the job: 0 ask which modules to record, or stop the recording, 1
 * support form, 2 Pro offer, 3 adapter choice, 4 car choice, 5 sensor check, 6 module scan, 7
 * share the report, 8 disconnect, 9 re-enable disabled sensors, 10 raw request, 11 UDS scan, 12
 * ABS test; 21 (and any other) redraws after the Pro dialog.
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
                // A job already queued or running keeps its kind: the tap only shows its progress.
                if (!activity.getModel().scanQueued && !activity.getModel().scanning) {
                    activity.getModel().scanKind = 0;
                }
                activity.confirm("Varredura completa", "Procura todas as centrais do carro e os dados que cada uma informa. Só usa pedidos de leitura e leva de 2 a 10 minutos; o painel pausa enquanto isso.\n\nA luz do ABS pode acender durante a varredura; se continuar acesa, desligue e ligue a ignição.\n\nFaça SOMENTE com o carro parado, freio de mão puxado e motor ligado.", "Começar", 3);
                break;
            case 11:
                activity.confirm("Varredura UDS", "Para as centrais que não responderam aos blocos 21 (na Pajero: ABS/ASC), tenta a leitura UDS 22 (cerca de 1.800 identificadores por central). Pode abrir a sessão de diagnóstico (10 03 ou 10 92) e restaura a normal no fim. Leva de 3 a 15 minutos.\n\nSó usa pedidos de leitura. A luz do ABS pode acender; se continuar acesa, desligue e ligue a ignição.\n\nFaça SOMENTE com o carro parado, freio de mão puxado e motor ligado.", "Iniciar", 7);
                break;
            case 12:
                activity.confirm("Teste km do ABS", "Pergunta à central do ABS (e às 792/794) a identificação e alguns trechos de memória, para ver se ela guarda a quilometragem. Só usa pedidos de leitura e leva menos de 1 minuto.\n\nA luz do ABS pode acender; se continuar acesa, desligue e ligue a ignição.\n\nFaça SOMENTE com o carro parado e freio de mão puxado.", "Iniciar", 8);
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
