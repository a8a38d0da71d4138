package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.minenia.ui.DashboardActivity;

import java.util.List;

/**
 * "Apagar" button of the engine-faults dialog. It clears the codes held in the shared holder
 * (filled by the read callback), writes the progress messages into the dialog, and closes the
 * dialog once the ECU confirms.
 */
public final class ButtonClickHandler implements View.OnClickListener, ValueConsumer, Action {
    public final DashboardActivity activity;
    public final ConfigHolder codes;
    public final AlertDialog dialog;

    public ButtonClickHandler(DashboardActivity activity, ConfigHolder codes, AlertDialog dialog) {
        this.activity = activity;
        this.codes = codes;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Disabled until this attempt ends, so one tap sends one clear request.
        view.setEnabled(false);
        Measurement2.clearFaultCodes(this.activity, (List) this.codes.value, this, this);
    }

    /** A progress or error message of the clear request. */
    @Override
    public final Object accept(Object message) {
        this.dialog.setMessage((String) message);
        this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        return kotlin.Unit.INSTANCE;
    }

    /** The codes were cleared. */
    @Override
    public final Object invoke() {
        this.activity.showMessage(Strings.translate("Falhas apagadas"));
        this.dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
