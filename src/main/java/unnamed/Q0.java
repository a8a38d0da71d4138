/*
 * Value pair of a connection type and a cellular subtype, either of which may be null. It has
 * null-aware equality, a hash in the 1000003 multiply-and-XOR style and a toString labelled
 * NetworkConnectionInfo.
 */
package unnamed;

public final class Q0 extends NetworkInfo2 {
    public final ConnectionType networkType;
    public final CellularSubtype mobileSubtype;

    public Q0(ConnectionType connectionType, CellularSubtype cellularSubtype) {
        this.networkType = connectionType;
        this.mobileSubtype = cellularSubtype;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NetworkInfo2)) {
            return false;
        }
        NetworkInfo2 other = (NetworkInfo2) obj;
        ConnectionType networkType = this.networkType;
        Q0 networkConnectionInfo = (Q0) other;
        // Null matches only null; otherwise the field's own equals decides, and the same rule
        // applies to mobileSubtype below.
        if (networkType == null) {
            if (networkConnectionInfo.networkType != null) {
                return false;
            }
        } else if (!networkType.equals(networkConnectionInfo.networkType)) {
            return false;
        }
        CellularSubtype mobileSubtype = this.mobileSubtype;
        if (mobileSubtype == null) {
            if (networkConnectionInfo.mobileSubtype != null) {
                return false;
            }
        } else if (!mobileSubtype.equals(networkConnectionInfo.mobileSubtype)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ConnectionType networkType = this.networkType;
        int i = 0;
        // Multiplies by 1000003 and XOR-combines each field hash, with null counting as 0; int
        // overflow simply wraps. With both fields null, this is 1000003 * 1000003, wrapped, XOR 0.
        int hashCode = (((networkType == null ? 0 : networkType.hashCode()) ^ 1000003) * 1000003);
        CellularSubtype mobileSubtype = this.mobileSubtype;
        if (mobileSubtype != null) {
            i = mobileSubtype.hashCode();
        }
        return hashCode ^ i;
    }

    @Override
    public final String toString() {
        // Uses the label NetworkConnectionInfo rather than the class name.
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
