/*
 * ValueConsumer that converts a Double according to mode and DisplayUnits. Mode 0 hands the value
 * to FuelCalculator.convertToMetric with the unit's speed and volume. Every other mode divides by
 * litres per gallon when the volume unit is gal.
 */
package unnamed;

import java.util.Set;

public final class UnitConverter implements ValueConsumer {
    public final DisplayUnits unit;

    public final int mode;

    public UnitConverter(DisplayUnits displayUnits, int i) {
        this.mode = i;
        this.unit = displayUnits;
    }

    @Override
    public final Object accept(Object obj) {
        switch (this.mode) {
            case 0: {
                double doubleValue = (Double) obj;
                Set units = FuelCalculator.fuelKeys;
                return FuelCalculator.convertToMetric(doubleValue, this.unit.speed, this.unit.volume);
            }
            default: {
                // The input must be a non-null Double or unboxing fails. For example, 37.85411784
                // with volume gal gives 10.0, and any other volume returns the input unchanged.
                double doubleValue2 = (Double) obj;
                Set units = FuelCalculator.fuelKeys;
                // 3.785411784 litres per US gallon
                return this.unit.volume.equals("gal") ? doubleValue2 / 3.785411784d : doubleValue2;
            }
        }
    }
}
