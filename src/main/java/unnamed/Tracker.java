package unnamed;

/**
 * A display unit the user picked instead of the PID's own: its label, the decimals to show (null:
 * the PID's), whether the scale runs the other way (L/100km: lower is better) and the conversion.
 */
public final class Tracker {
    public final String label;
    public final Integer decimals;
    public final boolean inverted;
    /** Converts a value in the PID's unit to this one. */
    public final ValueConsumer converter;

    public Tracker(String label, Integer decimals, boolean inverted, ValueConsumer converter) {
        AppHelper.checkNotNullParameter(label, "label");
        AppHelper.checkNotNullParameter(converter, "converter");
        this.label = label;
        this.decimals = decimals;
        this.inverted = inverted;
        this.converter = converter;
    }
}
