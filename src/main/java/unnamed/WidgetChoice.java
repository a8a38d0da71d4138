package unnamed;

/**
 * A widget kind offered when a sensor is added straight to the live dashboard: label, gauge type
 * and size in cells as (width, height).
 */
public final class WidgetChoice {
    public final String label;
    public final Object type;
    public final Object size;

    public WidgetChoice(String label, GaugeType type, Pair size) {
        this.label = label;
        this.type = type;
        this.size = size;
    }
}
