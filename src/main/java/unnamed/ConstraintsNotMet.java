/*
 * Represents a change outcome that carries an integer reason code. Equality, hash code and the
 * text form all depend only on that reason, so two instances with the same code compare equal.
 */
package unnamed;

public final class ConstraintsNotMet extends Change {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet) || this.reason != ((ConstraintsNotMet) obj).reason) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    public final String toString() {
        return "ConstraintsNotMet(reason=" + this.reason + ")";
    }
}
