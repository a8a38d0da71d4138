/*
 * An immutable pair with value equality, where each field is compared through AppHelper.areEqual.
 */
package unnamed;

import java.io.Serializable;

/** Par imutável de dois valores. */
public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Pair<?, ?>)) return false;
        Pair<?, ?> pair = (Pair<?, ?>) other;
        if (!AppHelper.areEqual(first, pair.first)) return false;
        if (!AppHelper.areEqual(second, pair.second)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A null field hashes as 0, giving 31*h(first)+h(second). For example, hashes 1 and 2 give
        // 33.
        int result = (first == null ? 0 : first.hashCode()) * 31;
        result += (second == null ? 0 : second.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "(" + first + ", " + second + ")";
    }
}
