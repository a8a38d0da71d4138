package unnamed;

/** Where CloudClient uploads log batches: a fixed address, which no run or test reaches. */
public final class EndpointDefaults {
    public static final String DEFAULT_ENDPOINT = "https://firebaselogging.example/v0cc/log/batch?format=json_proto3";
}
