/*
 * Holds only the prefixed log tag that this receiver code logs under.
 */
package unnamed;

public abstract class ProxyConstants {
    public static final String TAG = Logger2.tagWithPrefix("ConstrntProxyUpdtRecvr");
}
