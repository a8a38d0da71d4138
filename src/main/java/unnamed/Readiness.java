/*
 * Value object with a MIL flag, a DTC count, a diesel flag and a monitors list. It has field
 * equality, a matching hash and a string form. Because monitors is a mutable ArrayList, equality
 * and hash follow its current contents.
 */
package unnamed;

import java.util.ArrayList;

public final class Readiness {
    public final boolean milOn;
    public final int dtcCount;
    public final boolean diesel;
    public final ArrayList monitors;

    public Readiness(boolean milOn, int dtcCount, boolean diesel, ArrayList monitors) {
        this.milOn = milOn;
        this.dtcCount = dtcCount;
        this.diesel = diesel;
        this.monitors = monitors;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Readiness) {
                Readiness other = (Readiness) obj;
                boolean milOn = other.milOn;
                // Monitors are compared with ArrayList.equals, element by element and in order, so
                // this field must not be null.
                if (this.milOn == milOn && dtcCount == other.dtcCount && this.diesel == other.diesel && monitors.equals(other.monitors)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is a 31-multiplier chain over milOn, dtcCount and diesel, with the monitors
        // hash added last, which keeps it consistent with equals.
        int h = Boolean.hashCode(milOn) * 31;
        int count = CommonUtils.hashMixInts(this.dtcCount, h, 31);
        int flags = CommonUtils.hashBoolInt(diesel, count, 31);
        return monitors.hashCode() + flags;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order.
        return "Readiness(milOn=" + milOn + ", dtcCount=" + dtcCount + ", diesel=" + diesel + ", monitors=" + monitors + ")";
    }
}
