package unnamed;

/** The Pro product a licence key unlocks, as named in the key. */
public final class ProductInfo {
    // Shown when the key carries no product label.
    public static final String DEFAULT_NAME = "MineNia Pro";

    public final String id;
    public final String label;
    public final String fallbackName;
    /** Unix seconds after which the licence no longer counts; null for a lifetime licence. */
    public final Long expiresAt;

    public ProductInfo(String id, String label, Long expiresAt) {
        AppHelper.checkNotNullParameter(id, "id");
        AppHelper.checkNotNullParameter(label, "label");
        this.id = id;
        this.label = label;
        this.fallbackName = DEFAULT_NAME;
        this.expiresAt = expiresAt;
    }

    public final boolean isExpired(long nowMillis) {
        return this.expiresAt != null && this.expiresAt.longValue() * 1000 <= nowMillis;
    }
}
