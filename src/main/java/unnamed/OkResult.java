/*
 * Result carrying a name and a list of names, which compares, hashes and prints by both fields.
 */
package unnamed;

public final class OkResult extends unnamed.RenameResult {
    public final java.util.ArrayList names;
    public final java.lang.String name;

    public OkResult(java.lang.String name, java.util.ArrayList names) {
        this.names = names;
        this.name = name;
    }

    @Override
    public final boolean equals(java.lang.Object anotherObject) {
        if (this == anotherObject) {
            return true;
        }
        if (!(anotherObject instanceof unnamed.OkResult)) {
            return false;
        }
        unnamed.OkResult other = (unnamed.OkResult) anotherObject;
        // Both fields are dereferenced, so equals and hashCode expect non-null values. The lists
        // compare element by element, in order.
        return this.names.equals(other.names) && this.name.equals(other.name);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × the names hash + the name hash, consistent with equals over the same
        // two fields.
        int namesHash = this.names.hashCode() * 31;
        return this.name.hashCode() + namesHash;
    }

    @Override
    public final java.lang.String toString() {
        java.util.ArrayList arrayList = this.names;
        java.lang.StringBuilder sbAppend = new java.lang.StringBuilder("Ok(names=").append(arrayList).append(", name=");
        return unnamed.CommonUtils.appendTwoAndGet(sbAppend, this.name, ")");
    }
}
