/*
 * On a button press, reads the EditText and hands the trimmed text to a ValueConsumer, as a string
 * for kind 0 and as a parsed value for any other kind.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;


public final class InputDialogListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final ValueConsumer listener;
    public final EditText input;

    public InputDialogListener2(ValueConsumer listener, EditText input, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ValueConsumer listener = this.listener;
        EditText input = this.input;
        switch (this.kind) {
            case 0:
                listener.accept(TextUtils2.trim(input.getText().toString()).toString());
                break;
            default:
                String normalized = StringSearch.replace(TextUtils2.trim(input.getText().toString()).toString(), ',', '.');
                listener.accept(NumberParser.toDoubleOrNull(normalized));
        }
    }
}
