/*
 * Immutable holder of three nullable objects with value equality. equals compares each position in
 * turn with AppHelper.areEqual, hashCode combines the three with multiplier 31, counting a null as
 * 0, and toString prints "(a, b, c)".
 */
package unnamed;

import java.io.Serializable;

public final class Triple implements Serializable {
    public final Object first;
    public final Object second;
    public final Object third;

    public Triple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Triple) {
            Triple other = (Triple) obj;
            return AppHelper.areEqual(this.first, other.first) && AppHelper.areEqual(this.second, other.second) && AppHelper.areEqual(this.third, other.third);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object first = this.first;
        // E.g. for Integers (1, 2, 3): (1 * 31 + 2) * 31 + 3 = 1026; a null in any position adds
        // 0.
        int hashCode = (first == null ? 0 : first.hashCode()) * 31;
        Object second = this.second;
        int hashCode2 = (hashCode + (second == null ? 0 : second.hashCode())) * 31;
        Object third = this.third;
        return hashCode2 + (third != null ? third.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ", " + this.third + ')';
    }
}
