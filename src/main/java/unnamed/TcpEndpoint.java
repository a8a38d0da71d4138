/*
 * A host and port endpoint with value equality and hashing, plus the key and display strings that
 * override EnumBase members.
 */
package unnamed;

public final class TcpEndpoint extends EnumBase {
    public final String host;
    public final int port;

    public TcpEndpoint(int port, String host) {
        super();
        // host is checked non-null here, which hashCode relies on when it calls host.hashCode().
        AppHelper.checkNotNullParameter(host, "host");
        this.host = host;
        this.port = port;
    }

    public final String getHost() {
        return this.host;
    }

    public final int getPort() {
        return this.port;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TcpEndpoint)) {
            return false;
        }
        TcpEndpoint tcpendpoint = (TcpEndpoint) obj;
        String s = tcpendpoint.host;
        if (!AppHelper.areEqual(host, s)) {
            return false;
        }
        int thisPort = port;
        int otherPort = tcpendpoint.port;
        boolean flag = thisPort == otherPort;
        return flag;
    }

    @Override
    public final int hashCode() {
        // Host hash times 31 plus the port, since Integer.hashCode returns the port itself;
        // endpoints that are equal hash alike.
        int result = host.hashCode() * 31;
        int hashCode = Integer.hashCode(port);

        return result + hashCode;
    }

    @Override
    public final String getKey() {
        // For host "carhost" and port 5555 this gives "tcp|carhost|5555"; getDisplayName gives
        // "Wi-Fi carhost:5555".
        return ("tcp|" + host + '|' + port);
    }

    @Override
    public final String getDisplayName() {
        return ("Wi-Fi " + host + ':' + port);
    }

    @Override
    public final String toString() {
        return "Tcp(host=" + host + ", port=" + port + ')';
    }
}
