package unnamed;

import java.util.Set;

/**
 * Params polled even when a screen narrows polling to its own ids: the calculated readings
 * (fuel figures, lockup, low range) whose formulas pull in the inputs they need, and the inputs
 * that the fuel economy and the hour meter integrate every round (FuelEconomy.SAE_KEYS).
 */
public final class DefaultParams {
    // The set that ResourceReader's static block builds and drops, with the economy's inputs.
    public static final Set required = CollectionUtils.plus(CollectionUtils.plus(FuelCalculator.fuelKeys, FuelEconomy.SAE_KEYS),
            CollectionUtils.setOf(new String[]{"calc.lockup", "calc.low_range"}));

    private DefaultParams() {
    }
}
