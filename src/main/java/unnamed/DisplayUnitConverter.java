package unnamed;

/**
 * Value converter a tile gets when the user shows its PID in another unit: each reading goes
 * through the [Tracker]'s conversion. A null reading stays null, as with the identity kind.
 */
public final class DisplayUnitConverter extends BitmapCache {
    public final ValueConsumer conversion;

    public DisplayUnitConverter(ValueConsumer conversion) {
        AppHelper.checkNotNullParameter(conversion, "conversion");
        this.conversion = conversion;
    }

    @Override
    public final Object apply(Object value) {
        // The unit conversions cast their argument to Double, so other Number kinds are boxed anew.
        return value == null ? null : conversion.accept(Double.valueOf(((Number) value).doubleValue()));
    }
}
