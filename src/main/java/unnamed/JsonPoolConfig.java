package unnamed;

public abstract class JsonPoolConfig {
    public static final int poolSize;

    static {
        // Catching Throwable keeps any failure out of the static initializer, where it would
        // become ExceptionInInitializerError.
        Object parsed;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            AppHelper.checkNotNullExpressionValue(property, "getProperty(...)");
            parsed = NumberParsing.parseIntDecimal(property);
        } catch (Throwable throwable) {
            parsed = CoreUtils.createFailure(throwable);
        }

        // A missing property or a failed parse falls back to the default size
        Integer size = (Integer) (parsed instanceof ResultFailure ? null : parsed);
        // Any result that is an Mi, or any null, selects the fixed default.
        poolSize = size != null ? size.intValue() : 2_097_152;
    }
}
