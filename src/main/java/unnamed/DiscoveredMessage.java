/*
 * Value object for a discovered message: header, request, size and an optional rxId. It has
 * field-by-field equality, a matching hash and a readable string form. The constructor checks that
 * header and request are not null, but it accepts a null rxId.
 */
package unnamed;

public final class DiscoveredMessage {
    public final String header;
    public final String request;
    public final int size;
    public final String rxId;

    /**
     * Size is the first argument even though it is stored after header and request, so callers
     * must keep this argument order.
     */
    public DiscoveredMessage(int size, String header, String request, String rxId) {
        AppHelper.checkNotNullParameter(header, "header");
        AppHelper.checkNotNullParameter(request, "request");
        this.header = header;
        this.request = request;
        this.size = size;
        this.rxId = rxId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiscoveredMessage)) {
            return false;
        }
        DiscoveredMessage other = (DiscoveredMessage) obj;
        String header = other.header;
        if (!AppHelper.areEqual(this.header, header)) {
            return false;
        }
        if (!AppHelper.areEqual(request, other.request)) {
            return false;
        }
        if (size != other.size) {
            return false;
        }
        if (!AppHelper.areEqual(rxId, other.rxId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is built as a 31-multiplier chain that starts from header and then mixes in
        // request and size. A null rxId adds 0 at the end, so equal messages, including ones with
        // a null rxId, hash alike.
        int h = CommonUtils.hashIntString(header.hashCode() * 31, 31, this.request);
        int hashed = CommonUtils.hashMixInts(size, h, 31);
        String rxIdValue = this.rxId;
        return hashed + (rxIdValue == null ? 0 : rxIdValue.hashCode());
    }

    @Override
    public final String toString() {
        // The result reads Discovered(header=…, request=…, size=…, rxId=…), with the fields in the
        // same order that equals compares them.
        return CommonUtils.appendTwoAndGet(new StringBuilder("Discovered(header=").append(header).append(", request=").append(request).append(", size=")
                .append(size).append(", rxId="), rxId, ")");
    }
}
