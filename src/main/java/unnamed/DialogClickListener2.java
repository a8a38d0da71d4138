/*
 * Dialog button handler whose id picks the action: id 0 parses the field as a host with an
 * optional port and connects over TCP, and any other id sends the trimmed text as requests through
 * the diagnostics model.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.minenia.ui.DiagnosticsActivity;

import java.util.List;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int id;
    public final EditText input;
    public final DiagnosticsActivity activity;

    public DialogClickListener2(EditText editText, DiagnosticsActivity diagnosticsActivity, int i) {
        this.id = i;
        this.input = editText;
        this.activity = diagnosticsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (id) {
            case 0:
                {
                    // The text is split on ':' and the first part is the host; parts after the
                    // second are ignored.
                    List parts = TextUtils2.split(TextUtils2.trim(input.getText().toString()).toString(), new char[]{':'});
                    Object host = parts.get(0);
                    String portText = (String) CollectionUtils2.getOrNull(1, parts);
                    Integer parsed;
                    int port;
                    if (portText != null && (parsed = NumberParsing.parseIntDecimal(portText)) != null) {
                        port = parsed;
                    } else {
                        // This default port is used when none is given or it is not a decimal
                        // integer: "box:36000" gives port 36000, while "box" or "box:x" gives
                        // 35000.
                        port = 35000;
                    }
                    this.activity.connectTo(new TcpEndpoint(port, (String) host));
                    return;
                }
            default:
                {
                    String text = TextUtils2.trim(input.getText().toString()).toString();
                    // Blank input sends nothing.
                    if (text.length() <= 0) {
                        text = null;
                    }
                    if (text != null) {
                        this.activity.getModel().sendRequests(text);
                    }
                    return;
                }
        }
    }
}
