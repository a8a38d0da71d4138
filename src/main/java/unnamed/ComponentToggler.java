package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Switches a manifest component (receiver, service) on or off, so the system only wakes the app
 * for it while it is needed.
 */
public final class ComponentToggler {
    public static final String TAG = Logger2.tagWithPrefix("PackageManagerHelper");

    public static void setComponentEnabled(Context context, Class component, boolean enabled) {
        try {
            int state = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            ComponentName name = new ComponentName(context, component.getName());
            PackageManager packageManager = context.getPackageManager();
            if (packageManager.getComponentEnabledSetting(name) != state) {
                packageManager.setComponentEnabledSetting(name, state, PackageManager.DONT_KILL_APP);
            }
            Logger2.get().debug(TAG, component.getName() + " " + (enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            // A component missing from the manifest must not break the work that asked for it.
            Logger2.get().debug(TAG, component.getName() + " could not be " + (enabled ? "enabled" : "disabled") + ": " + e);
        }
    }
}
