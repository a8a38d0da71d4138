package unnamed;

/**
 * Where CloudClient uploads log batches. The fixed address is the default; the system property
 * minenia.transport.endpoint replaces it (tests point it at 127.0.0.1), read once when this
 * class loads.
 */
public final class EndpointDefaults {
    public static final String ENDPOINT_PROPERTY = "minenia.transport.endpoint";
    public static final String FIXED_ENDPOINT = "https://firebaselogging.example/v0cc/log/batch?format=json_proto3";
    public static final String DEFAULT_ENDPOINT = System.getProperty(ENDPOINT_PROPERTY, FIXED_ENDPOINT);
}
