/*
 * Static fuel-economy helpers: sets of calculated-value keys and country codes, the list of
 * economy unit labels, estimators that turn engine readings into fuel flow, and unit conversion.
 * The estimators treat NaN or infinite readings as missing and return null when the required
 * inputs are absent. There is no mutable state, so the methods can be called in any order.
 */
package unnamed;

import java.util.List;
import java.util.Set;

public abstract class FuelCalculator {
    public static final Set fuelKeys = CollectionUtils.setOf(new String[]{"calc.fuel_inst", "calc.fuel_avg", "calc.fuel_tank_avg", "calc.range", "calc.trip_km", "calc.tank_km"});
    public static final List units;
    public static final Set countries;

    static {
        units = ArrayUtils.listOf(new String[]{"km/l", "L/100km", "mpg"});
        countries = CollectionUtils.setOf(new String[]{"AU", "NZ", "GB", "IE", "ZA", "CA", "DE", "FR", "ES", "PT", "IT", "NL", "BE", "LU", "AT", "CH", "DK", "SE", "NO", "FI", "IS", "PL", "CZ", "SK", "HU", "SI", "HR", "RO", "BG", "GR", "EE", "LV", "LT", "CY", "MT", "RU", "UA", "TR"});
    }

    /** Fuel flow from engine speed and load, or else from the mass air flow. */
    public static Double estimateFuel(Double rpm, Double loadPercent, Double maf, double factor) {
        double airFuelRatio;
        Double load = null;
        if (loadPercent != null) {
            double loadValue = loadPercent.doubleValue();
            if (!Double.isInfinite(loadValue) && !Double.isNaN(loadValue)) {
                load = loadPercent;
            }
            // Percent becomes a 0 to 1 fraction, clamped: 120 gives 1.0 and -5 gives 0.0.
            load = load != null ? Double.valueOf(AppHelper.coerceInRangeDouble(load.doubleValue() / 100, 0.0d, 1.0d)) : null;
        }
        if (rpm != null) {
            double rpmValue = rpm.doubleValue();
            // The !(>= 0) test drops negative values and NaN as well.
            if (Double.isInfinite(rpmValue) || Double.isNaN(rpmValue) || !(rpmValue >= 0.0d)) {
                rpm = null;
            }
        }
        if (load != null && rpm != null) {
            // For example, rpm 2000, load 50% and factor 1 give 1000 × 40 × 4 × 60 / 1,000,000 =
            // 9.6.
            return Double.valueOf(((((rpm.doubleValue() / 2) * (load.doubleValue() * 80.0d)) * 4) * 60) / 1000000.0d * factor);
        }
        if (maf == null) {
            return null;
        }
        // Multiplying by 3600 turns the per-second air flow into a per-hour one.
        double airPerHour = maf.doubleValue() * 3600.0d;
        if (loadPercent != null) {
            double loadValue2 = loadPercent.doubleValue();
            if (Double.isInfinite(loadValue2) || Double.isNaN(loadValue2)) {
                loadPercent = null;
            }
            if (loadPercent != null) {
                // At full load the ratio is 14.5 / 0.75 ≈ 19.33 and at zero load 14.5 / 0.2 =
                // 72.5; without a usable load a fixed 25 is used.
                airFuelRatio = 14.5d / ((AppHelper.coerceInRangeDouble(loadPercent.doubleValue() / 100, 0.0d, 1.0d) * 0.55d) + 0.2d);
            } else {
                airFuelRatio = 25.0d;
            }
        } else {
            airFuelRatio = 25.0d;
        }
        // For example, maf 10 with no load gives 36000 / 25 = 1440, then 1440 / 835 ≈ 1.72 with
        // factor 1.
        return Double.valueOf((airPerHour / airFuelRatio) / 835.0d * factor);
    }

    public static double convertToMetric(double value, String speedUnit, String volumeUnit) {
        // The mph and gal factors multiply together: 10 with mph and gal gives 10 × 0.6214 ×
        // 3.7854 ≈ 23.52; any other unit strings leave the value unchanged.
        return value * (speedUnit.equals("mph") ? 0.621371192237334d : 1.0d) * (volumeUnit.equals("gal") ? 3.785411784d : 1.0d);
    }

    public static String unitLabel(String speedUnit, String volumeUnit) {
        // Any speed unit other than "mph" and any volume unit other than "gal" count as the metric
        // part of the label.
        return (speedUnit.equals("mph") && volumeUnit.equals("gal")) ? "mpg" : speedUnit.equals("mph") ? "mi/l" : volumeUnit.equals("gal") ? "km/gal" : "km/l";
    }

    /** Distance per volume while moving; the raw flow, flagged, at or below 3 km/h. */
    public static InstantRate computeAverage(Double speed, Double flow) {
        if (flow != null) {
            double flowValue = flow.doubleValue();
            if (Double.isInfinite(flowValue) || Double.isNaN(flowValue)) {
                return null;
            }
            // The speed has to exceed 3, so a null speed also takes the flagged branch. While
            // moving, a flow of zero or less gives null, which avoids dividing by zero; speed 60
            // with flow 5 gives 12, unflagged.
            if (speed != null && speed.doubleValue() > 3.0d) {
                if (flow.doubleValue() > 0.0d) {
                    return new InstantRate(Double.valueOf(speed.doubleValue() / flow.doubleValue()), false);
                }
                return null;
            }
            return new InstantRate(flow, true);
        }
        return null;
    }

    /** Speed-density estimate: air mass from the ideal gas law, then fuel volume. */
    public static Double estimateFuelFromMap(Double pressure, Double intakeTemp, Double rpm, Integer displacement, double factor) {
        if (pressure != null && intakeTemp != null && rpm != null && displacement != null) {
            double pressureValue = pressure.doubleValue();
            if (!Double.isInfinite(pressureValue) && !Double.isNaN(pressureValue)) {
                double tempValue = intakeTemp.doubleValue();
                if (!Double.isInfinite(tempValue) && !Double.isNaN(tempValue)) {
                    double rpmValue = rpm.doubleValue();
                    // Negative rpm and pressure of zero or less are rejected; rpm 0 is accepted
                    // and gives 0.
                    if (!Double.isInfinite(rpmValue) && !Double.isNaN(rpmValue) && !(rpm.doubleValue() < 0.0d) && !(pressure.doubleValue() <= 0.0d)) {
                        // For example, displacement 2000, pressure 50, rpm 3000 and temperature 25
                        // give 0.002 × 50000 = 100, then 25 × 100 / (298.15 × 287.05) × 1000 ×
                        // 0.85 ≈ 24.83, and ≈ 3.84 after the final line with factor 1.
                        double pressureVolume = (displacement.intValue() / 1000000.0d) * (pressure.doubleValue() * 1000);
                        double airFlow = rpm.doubleValue() / 120 * pressureVolume / ((intakeTemp.doubleValue() + 273.15d) * 287.05d) * 1000 * 0.85d;
                        return Double.valueOf(airFlow * 3600 / 28.0d / 832.0d * factor);
                    }
                    return null;
                }
                return null;
            }
            return null;
        }
        return null;
    }
}
