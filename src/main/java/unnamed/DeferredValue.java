package unnamed;

/**
 * Values computed on first use through Lazies.lazy. kind 18 is the JSON format that dashboards are
 * read and written with.
 */
public final class DeferredValue implements Action {
    public final int kind;

    public DeferredValue(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 18: {
                // Files from other app versions may carry keys this one does not know.
                JsonSettings settings = new JsonSettings();
                settings.ignoreUnknownKeys = true;
                settings.isLenient = true;
                return new JsonFormat(settings);
            }
            default:
                throw new IllegalArgumentException("Unknown deferred value " + this.kind);
        }
    }
}
