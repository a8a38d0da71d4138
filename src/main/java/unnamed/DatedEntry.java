/*
 * Immutable value record of an id, a name, an int version and a long timestamp, where equality
 * covers all four fields.
 */
package unnamed;

public final class DatedEntry {
    public final String id;
    public final String name;
    public final long timestamp;
    public final int version;

    /**
     * id and name must be non-null, while version and timestamp accept any value.
     */
    public DatedEntry(String id, String name, int i, long j) {
        AppHelper.checkNotNullParameter(id, "");
        AppHelper.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.version = i;
        this.timestamp = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DatedEntry)) {
            return false;
        }
        DatedEntry other = (DatedEntry) obj;
        String str = other.id;
        if (!AppHelper.areEqual(this.id, str)) {
            return false;
        }
        if (!AppHelper.areEqual(this.name, other.name)) {
            return false;
        }
        // Version and timestamp are compared as primitives after the two string checks pass.
        return this.version == other.version && this.timestamp == other.timestamp;
    }

    @Override
    public final int hashCode() {
        int hashIntString = CommonUtils.hashIntString(this.id.hashCode() * 31, 31, this.name);
        int hashMixInts = CommonUtils.hashMixInts(this.version, hashIntString, 31);
        return Long.hashCode(this.timestamp) + hashMixInts;
    }

    @Override
    public final String toString() {
        return "Entry(id=" + this.id + ", name=" + this.name + "" + this.version + ", date=" + this.timestamp + ")";
    }
}
