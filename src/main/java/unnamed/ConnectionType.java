package unnamed;

/**
 * Network type of a log event, named as ConnectivityManager's TYPE_ constants; the JSON form
 * carries the name.
 */
public enum ConnectionType {
    MOBILE,
    WIFI,
    MOBILE_MMS,
    MOBILE_SUPL,
    MOBILE_DUN,
    MOBILE_HIPRI,
    WIMAX,
    BLUETOOTH,
    DUMMY,
    ETHERNET,
    NONE
}
