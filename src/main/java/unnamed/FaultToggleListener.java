/*
 * Forwards each checked-state change to the callback as a Boolean; the button view is only checked
 * for null.
 */
package unnamed;

import android.widget.CompoundButton;


public final class FaultToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DiagnosticsCallback callback;

    public FaultToggleListener(DiagnosticsCallback handler) {
        this.callback = handler;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppHelper.checkNotNullParameter(buttonView, "<unused var>");
        this.callback.accept(Boolean.valueOf(isChecked));
    }
}
