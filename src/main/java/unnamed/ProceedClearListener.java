package unnamed;

import android.content.DialogInterface;

import java.util.List;

/**
 * "Prosseguir" after the moving-car warning: clears the fault codes anyway, with the note
 * recording that the user confirmed at that speed.
 */
public final class ProceedClearListener implements DialogInterface.OnClickListener {
    public final SessionHolder connection;
    public final Double speed;
    public final List codes;
    public final ValueConsumer messages;
    public final Action onDone;

    public ProceedClearListener(SessionHolder connection, Double speed, List codes, ValueConsumer messages, Action onDone) {
        this.connection = connection;
        this.speed = speed;
        this.codes = codes;
        this.messages = messages;
        this.onDone = onDone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Measurement2.setSpeedNote(this.connection, this.speed, this.codes, true, this.messages, this.onDone);
    }
}
