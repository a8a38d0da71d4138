package unnamed;

import android.content.ComponentName;
import android.content.Intent;

/**
 * Key of one service binding in the supervisor: the bind action and the package that serves it.
 */
public final class uq {
    public final String a;
    public final String b;

    public uq(String action, String packageName) {
        this.a = action;
        this.b = packageName;
    }

    public final Intent toIntent() {
        return new Intent(this.a).setPackage(this.b);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof uq)) {
            return false;
        }
        uq other = (uq) o;
        return AppHelper.areEqual(this.a, other.a) && AppHelper.areEqual(this.b, other.b);
    }

    @Override
    public int hashCode() {
        return (this.a == null ? 0 : this.a.hashCode()) * 31 + (this.b == null ? 0 : this.b.hashCode());
    }

    @Override
    public String toString() {
        return this.b == null ? String.valueOf(this.a) : new ComponentName(this.b, String.valueOf(this.a)).flattenToShortString();
    }
}
