package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.List;

/**
 * "Salvar" in the adapter-connection dialog: stores the chosen protocol (null = automatic) and
 * the init commands, which apply from the next connection.
 */
public final class SaveClickHandler implements DialogInterface.OnClickListener {
    public final EditText initField;
    public final Activity activity;
    public final List values;
    public final Spinner protocolSpinner;
    public final int mode;

    public SaveClickHandler(EditText initField, Activity activity, List values, Spinner protocolSpinner, int mode) {
        this.initField = initField;
        this.activity = activity;
        this.values = values;
        this.protocolSpinner = protocolSpinner;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int position = this.protocolSpinner.getSelectedItemPosition();
        String protocol = position >= 0 && position < this.values.size() ? (String) this.values.get(position) : null;
        String init = TextUtils2.trim(this.initField.getText().toString()).toString();
        AdapterSettings.setProtocol(this.activity, protocol);
        AdapterSettings.setInitCommands(this.activity, init.isEmpty() ? null : init);
        Toast.makeText(this.activity, Strings.translate("Vale a partir da próxima conexão."), Toast.LENGTH_SHORT).show();
    }
}
