/*
 * Immutable value pairing an ok flag with a nullable negative response code. equals and hashCode
 * both use the two fields, and toString prints the code under the label nrc.
 */
package unnamed;

public final class ClearResult {
    public final boolean ok;
    /**
     * Null means there is no code. equals treats two nulls as equal through AppHelper.areEqual,
     * and hashCode counts null as 0.
     */
    public final Integer negativeResponseCode;

    public ClearResult(boolean ok, Integer negativeResponseCode) {
        this.ok = ok;
        this.negativeResponseCode = negativeResponseCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClearResult)) {
            return false;
        }
        ClearResult clearResult = (ClearResult) other;
        if (this.ok == clearResult.ok && AppHelper.areEqual(this.negativeResponseCode, clearResult.negativeResponseCode)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier. For example, ok=true with a null code gives 1231*31 =
        // 38161, since Boolean.hashCode(true) is 1231.
        int i = Boolean.hashCode(this.ok) * 31;
        Integer num = this.negativeResponseCode;
        if (num == null) {
            return i + 0;
        }
        return i + num.hashCode();
    }

    public final String toString() {
        return "ClearResult(ok=" + this.ok + ", nrc=" + this.negativeResponseCode + ")";
    }
}
