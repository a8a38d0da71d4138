/*
 * Routes an update to a SettingsTarget method chosen by kind: 0 for a configuration change, 1 for
 * an integer code, 2 for a settings event, and any other kind for a flag. Each branch casts the
 * incoming object to the type for its kind, so an object of the wrong type throws
 * ClassCastException.
 */
package unnamed;

import android.content.res.Configuration;

public final class SettingsUpdateListener {
    public final SettingsTarget target;
    public final int kind;

    public SettingsUpdateListener(SettingsTarget settingsTarget, int i) {
        this.kind = i;
        this.target = settingsTarget;
    }

    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Configuration configuration = (Configuration) obj;
                this.target.onConfigChanged(false);
                return;
            case 1:
                SettingsTarget settingsTarget = this.target;
                // Only the code 80 calls setKeyboardVisible; other values do nothing.
                if (((Integer) obj).intValue() == 80) {
                    settingsTarget.setKeyboardVisible(false);
                }
                break;
            case 2:
                boolean settingEnabled = ((SettingsEvent) obj).enabled;
                this.target.setSettingEnabled(false);
                return;
            default:
                boolean flagEnabled = ((Flag) obj).value;
                this.target.setFlagEnabled(false);
                return;
        }
    }
}
