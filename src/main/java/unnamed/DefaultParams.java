package unnamed;

import java.util.Set;

/**
 * Params polled even when a screen narrows polling to its own ids: the calculated readings
 * (fuel figures, lockup, low range) whose formulas pull in the inputs they need.
 */
public final class DefaultParams {
    // Same set that ResourceReader's static block builds and drops.
    public static final Set required = CollectionUtils.plus(FuelCalculator.fuelKeys, CollectionUtils.setOf(new String[]{"calc.lockup", "calc.low_range"}));

    private DefaultParams() {
    }
}
