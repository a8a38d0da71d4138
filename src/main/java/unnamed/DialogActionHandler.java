package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Neutral dialog buttons that act on the activity. Mode 1: "Restaurar padrão" in the
 * adapter-connection dialog, back to automatic protocol and no extra init commands.
 */
public final class DialogActionHandler implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int mode;

    public DialogActionHandler(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.mode == 1) {
            AdapterSettings.setProtocol(this.activity, null);
            AdapterSettings.setInitCommands(this.activity, null);
            Toast.makeText(this.activity, Strings.translate("Padrão restaurado"), Toast.LENGTH_SHORT).show();
        }
    }
}
