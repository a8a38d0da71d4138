/*
 * Receives a String and shows it in a TextView, skipping the update once the activity is destroyed
 * so a late result does not touch the view of a finished screen. The mode 0 branch and the default
 * branch behave the same. Always returns Unit.
 */
package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.minenia.ui.DiagnosticsActivity;
import kotlin.Unit;

public final class DiagnosticsMessageSink implements ValueConsumer
{
    public final int mode;
    public final DiagnosticsActivity activity;
    public final TextView messageView;

    public DiagnosticsMessageSink(final DiagnosticsActivity activity, final TextView messageView, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.messageView = messageView;
    }
    
    @Override
    public final Object accept(final Object o) {
        final Unit instance = Unit.INSTANCE;
        final TextView messageView = this.messageView;
        final Activity activity = this.activity;
        final int mode = this.mode;
        // An argument that is not a String fails this cast with ClassCastException.
        final String s = (String)o;
        switch (mode) {
            default: {
                final String s2 = s;
                if (!activity.isDestroyed()) {
                    messageView.setText((CharSequence)s2);
                }
                break;
            }
            case 0: {
                final String s3 = s;
                if (!activity.isDestroyed()) {
                    messageView.setText((CharSequence)s3);
                    break;
                }
                break;
            }
        }
        return instance;
    }
}
