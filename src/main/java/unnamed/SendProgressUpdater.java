/*
 * Runnable that writes a send-progress line, with the amount sent and the percentage, into a
 * TextView.
 */
package unnamed;

import android.widget.TextView;


public final class SendProgressUpdater implements Runnable {
    public final long bytesSent;
    public final TextView view;
    public final int percent;


    public SendProgressUpdater(TextView view, long bytesSent, int percent) {
        this.view = view;
        this.bytesSent = bytesSent;
        this.percent = percent;
    }

    @Override
    public final void run() {
        TextView view = this.view;
        // No unit conversion happens here: bytesSent is printed as given before KB, and %%
        // produces a literal percent sign after the percentage.
        String text = Strings.format("Enviando %s KB… %s%%", String.valueOf(this.bytesSent), String.valueOf(this.percent));
        // Android allows TextView updates only on the main thread, so this runnable must be run
        // there.
        view.setText(text);
    }
}
