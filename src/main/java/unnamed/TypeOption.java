package unnamed;

/**
 * A gauge offered in the editor's quick "new gauge" list: the label shown, the gauge type and
 * its starting size in cells (width, height).
 */
public final class TypeOption {
    public final Object label;
    public final GaugeType type;
    public final Pair size;

    public TypeOption(String label, GaugeType type, Pair size) {
        this.label = label;
        this.type = type;
        this.size = size;
    }
}
