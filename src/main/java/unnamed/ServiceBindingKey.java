/*
 * Identifies a service binding by its bind action and package, so equal pairs share one connection
 * in the supervisor; toIntent builds the intent used to bind it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Key of one service binding in the supervisor: the bind action and the package that serves it.
 */
public final class ServiceBindingKey {
    public final String action;
    public final String packageName;

    public ServiceBindingKey(String action, String packageName) {
        this.action = action;
        this.packageName = packageName;
    }

    public final Intent toIntent() {
        return new Intent(this.action).setPackage(this.packageName);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceBindingKey)) {
            return false;
        }
        ServiceBindingKey other = (ServiceBindingKey) o;
        return AppHelper.areEqual(this.action, other.action) && AppHelper.areEqual(this.packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        // Either part may be null and then counts as 0, which matches equals, where two nulls
        // compare equal.
        return (this.action == null ? 0 : this.action.hashCode()) * 31 + (this.packageName == null ? 0 : this.packageName.hashCode());
    }

    @Override
    public String toString() {
        // Without a package only the action is printed; otherwise the pair is shown as a short
        // component name.
        return this.packageName == null ? String.valueOf(this.action) : new ComponentName(this.packageName, String.valueOf(this.action)).flattenToShortString();
    }
}
