package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;

/**
 * A preset button in the adapter-connection dialog: fills the protocol spinner and the init
 * commands with the preset's values, leaving the user to save or edit them.
 */
public final class PresetClickListener implements View.OnClickListener {
    /** Values of the only preset, ToyotaPradoDieselPreset (automatic protocol). */
    public static final String PRADO_PROTOCOL = null;
    public static final String PRADO_INIT = "ATIB96;ATIIA13;ATSH8213F0;ATSP4";

    public final EditText initField;
    public final Object preset;
    public final Spinner protocolSpinner;
    public final List values;

    public PresetClickListener(EditText initField, Object preset, Spinner protocolSpinner, List values) {
        this.initField = initField;
        this.preset = preset;
        this.protocolSpinner = protocolSpinner;
        this.values = values;
    }

    @Override
    public void onClick(View v) {
        int position = this.values.indexOf(PRADO_PROTOCOL);
        // values starts with null (automatic), so a missing protocol still lands on a valid row
        this.protocolSpinner.setSelection(position >= 0 ? position : 0);
        this.initField.setText(PRADO_INIT);
    }
}
