package unnamed;

/**
 * The lite extension support handed to schemas; one shared instance.
 */
public final class ExtensionDefaults extends DefaultsHolder {
    public static final ExtensionDefaults defaultInstance = new ExtensionDefaults();
}
