/*
 * Immutable ECU entry with a header, a name and an optional responseId, built from serialized data
 * in which a bitmask records which fields were read. Equality and hashing cover all three fields.
 */
package unnamed;

public final class EcuDef {
    public final String header;
    public final String name;
    public final String responseId;
    public static final DashboardSerializers Companion = new DashboardSerializers();

    /**
     * In seen, bit 0 is header, bit 1 is name and bit 2 is responseId. Example: seen = 3 leaves
     * responseId null, while seen = 7 keeps the given value.
     */
    public EcuDef(int seen, String header, String name, String responseId) {
        // header and name are required.
        if (3 != (seen & 3)) {
            CoreUtils.throwMissingField(seen, 3, EcuDefSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.header = header;
        this.name = name;
        if ((seen & 4) == 0) {
            this.responseId = null;
        } else {
            this.responseId = responseId;
        }
    }
    
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EcuDef)) {
            return false;
        }
        EcuDef other = (EcuDef) o;
        if (!AppHelper.areEqual(header, other.header)) {
            return false;
        }
        if (!AppHelper.areEqual(name, other.name)) {
            return false;
        }
        if (!AppHelper.areEqual(responseId, other.responseId)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // A null responseId adds 0, so an entry without one still hashes without error.
        int h = CommonUtils.hashIntString(header.hashCode() * 31, 31, name);
        String responseId = this.responseId;
        return h + (responseId == null ? 0 : responseId.hashCode());
    }
    
    @Override
    public final String toString() {
        return CommonUtils.appendTwoAndGet(new StringBuilder("EcuDef(header=").append(header).append(", name=")
                .append(name).append(", responseId="), responseId, ")");
    }
}
