/*
 * Value holder for a client type and Android device details, both nullable, with field-by-field
 * equality, a hash built from the same two fields, and a readable string form.
 */
package unnamed;

/**
 * The client description that ClientInfoEncoder writes: a type plus the device details.
 */
public final class ClientInfoImpl extends ClientInfo {
    public final ClientType clientType;
    public final AndroidClientInfo androidClientInfo;

    public ClientInfoImpl(ClientType clientType, AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClientInfoImpl)) {
            return false;
        }
        ClientInfoImpl other = (ClientInfoImpl) o;
        // A null field equals only a null field; otherwise each field's own equals decides, so two
        // instances with the same contents are equal.
        return (clientType == null ? other.clientType == null : clientType.equals(other.clientType))
                && (androidClientInfo == null ? other.androidClientInfo == null : androidClientInfo.equals(other.androidClientInfo));
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, and the 1000003 multiplier mixes the two hashes, so equal
        // objects always hash alike.
        return ((clientType == null ? 0 : clientType.hashCode()) ^ 1000003) * 1000003
                ^ (androidClientInfo == null ? 0 : androidClientInfo.hashCode());
    }

    @Override
    public String toString() {
        // Labelled ClientInfo rather than the class name.
        return "ClientInfo{clientType=" + clientType + ", androidClientInfo=" + androidClientInfo + "}";
    }
}
