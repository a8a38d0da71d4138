package unnamed;

/**
 * Kind of client; the JSON form carries the constant name.
 */
public enum ClientType {
    UNKNOWN,
    ANDROID_FIREBASE
}
