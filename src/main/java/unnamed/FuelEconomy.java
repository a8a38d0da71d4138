/*
 * Tracks fuel economy for the current car from live sensor readings. processSample takes each map
 * of readings and works out an instant fuel rate, either the measured one or a FuelCalculator
 * estimate. It integrates that rate with speed into distance and fuel sums, and adds one km/l
 * entry per 5 s to a bounded history. All state is static and shared: in-memory sums, a
 * TripCounter of pending totals, and SharedPreferences values keyed by the current car. Pending
 * totals are written through saveAt once 30 s have passed, and clear resets both stored and
 * in-memory figures.
 */
package unnamed;

import android.content.Context;

import com.minenia.ui.EconomyActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class FuelEconomy {
    public static volatile Double instantFuel;
    public static volatile Double speed;
    public static volatile boolean hasFuelRate;
    // The estimate comes from rpm × load rather than the air flow (EconomyActivity's source text).
    public static volatile boolean estimatedFromLoad;
    public static volatile double distanceSum;
    public static volatile double fuelSum;
    /**
     * These hold times in the clock of the now values passed to processSample. Zero means no
     * sample yet, so the first sample only stamps the time.
     */
    public static long lastSampleTime;
    public static long lastAverageTime;
    public static long lastSaveTime;
    /**
     * Set by every processSample. Until then, computeAverageFuel falls back to the in-memory sums.
     */
    public static volatile Context appContext;
    public static final FuelEconomy INSTANCE = new FuelEconomy();
    public static final Set SAE_KEYS = CollectionUtils.setOf(new String[]{"sae.speed", "sae.maf", "sae.fuel_rate", "sae.load", "sae.rpm", "sae.map", "sae.iat"});
    public static final PidDef fuelAverageMetric = createMetric("calc.fuel_avg", "Consumo médio", "km/l", 20.0, 1);
    public static final List metrics;
    public static final Set fuelLevelKeys;
    public static final ArrayDeque2 history;
    public static final TripCounter totals;

    static {
        PidDef[] var2 = new PidDef[]{createMetric("calc.fuel_inst", "Consumo instantâneo", "km/l", 20.0, 1), fuelAverageMetric, createMetric("calc.fuel_tank_avg", "Média do tanque", "km/l", 20.0, 1), createMetric("calc.range", "Autonomia", "km", 1000.0, 0), createMetric("calc.trip_km", "Viagem", "km", 1000.0, 1), createMetric("calc.tank_km", "Neste tanque", "km", 1000.0, 1)};
        metrics = ArrayUtils.listOf(var2);
        fuelLevelKeys = CollectionUtils.setOf("pajero.fuel_level_l");
        history = new ArrayDeque2();
        totals = new TripCounter();
    }

    public static int getCalibration(Context context) {
        return context.getSharedPreferences("minenia", 0).getInt("eco_calib_" + CarProfileManager.primary.getCurrentCarKey(context), 0);
    }

    public static PidDef createMetric(String id, String name, String unit, double max, int dec) {
        return new PidDef(id, name, name, null, null, "0", unit, 0.0, max, dec, 0L, "Consumo", null, null, "MineNia", 111640);
    }

    public static double getFactor(Context c) {
        return getFloat(c, "fator", 1.0F);
    }

    /**
     * The key joins eco_, k, _ and the current car key, the same scheme putFloat and clear use, so
     * each car keeps its own values.
     */
    public static float getFloat(Context c, String k, float fallback) {
        return c.getSharedPreferences("minenia", 0).getFloat(CommonUtils.concatFour("eco_", k, "_", CarProfileManager.primary.getCurrentCarKey(c)), fallback);
    }

    public static Double computeAverageFuel() {
        Context ctx = appContext;
        if (ctx == null) {
            // No context yet: use the in-memory sums only.
            Double average;
            if (fuelSum > 0.01) {
                average = distanceSum / fuelSum;
            } else {
                average = null;
            }
            if (average != null && distanceSum >= 0.1) {
                return average;
            }
            return null;
        }
        TripCounter counter = totals;
        // Adds stored totals to the trip not yet committed. For example, stored avgkm 100 and avgl
        // 8 with nothing pending give 12.5. Below 0.1 distance or 0.01 fuel it returns null
        // instead.
        double distance = getFloat(ctx, "avgkm", 0.0F) + counter.pendingDistance;
        double fuel = getFloat(ctx, "avgl", 0.0F) + counter.pendingFuel;
        if (distance >= 0.1 && fuel > 0.01) {
            return distance / fuel;
        }
        return null;
    }

    public static boolean hasBrand(EconomyActivity context) {
        return context.getSharedPreferences("minenia", 0).contains("eco_marca_" + CarProfileManager.primary.getCurrentCarKey(context));
    }

    public static double getTankKm(Context ctx) {
        TripCounter counter = totals;
        return getFloat(ctx, "tankkm", 0.0F) + counter.pendingDistance;
    }

    public static void putFloat(Context c, String k, float v) {
        c.getSharedPreferences("minenia", 0).edit().putFloat(CommonUtils.concatFour("eco_", k, "_", CarProfileManager.primary.getCurrentCarKey(c)), v).apply();
    }

    public static Double estimateCost(Context ctx, Double km) {
        Double average = computeAverageFuel();
        double real = getFloat(ctx, "real", 0.0F);
        Double realValue = real;
        // The negated test also treats NaN as missing, not only zero and negatives.
        if (!(real > 0.0)) {
            realValue = null;
        }
        // Prefer the measured average, fall back to the stored real value.
        double factor;
        if (average != null) {
            factor = average;
        } else {
            if (realValue == null) {
                return null;
            }
            factor = realValue;
        }
        if (km != null) {
            // Multiplies km by the measured average when there is one, otherwise by the stored
            // real value. For example, 50 and an average of 12.5 give 625.
            return km.doubleValue() * factor;
        }
        return null;
    }

    public static Reading createReading(PidDef pid, Double value, long time) {
        NumberValue measurement;
        if (value != null) {
            measurement = new NumberValue(value.doubleValue());
        } else {
            measurement = null;
        }
        // A missing value yields no measurement and a dash as text; a present value leaves the
        // text null.
        String text = value == null ? "—" : null;
        return new Reading(pid, measurement, text, time, false);
    }

    /**
     * "Zerar dados": drops this car's factor, calibration count, full-tank mark, averages and tank
     * counters, and the in-memory trip. The odometer's "dist" total stays, since the estimated
     * odometer counts from it.
     */
    public static void clear(Context c) {
        // Locks INSTANCE, the same monitor the synchronized instance methods take when called on
        // INSTANCE, so a reset cannot interleave with a sample.
        synchronized (INSTANCE) {
            String car = CarProfileManager.primary.getCurrentCarKey(c);
            android.content.SharedPreferences.Editor editor = c.getSharedPreferences("minenia", 0).edit();
            for (String k : new String[]{"fator", "real", "tank_ant", "avgkm", "avgl", "estl", "tankkm", "parcial"}) {
                editor.remove(CommonUtils.concatFour("eco_", k, "_", car));
            }
            // The calibration and brand keys have no underscore before the car key, so they are
            // removed apart from the loop.
            editor.remove("eco_calib_" + car).remove("eco_marca_" + car).apply();
            totals.pendingDistance = 0.0;
            totals.pendingFuel = 0.0;
            distanceSum = 0.0;
            fuelSum = 0.0;
            history.clear();
        }
    }

    public static void markBrand(Context context) {
        // Only presence matters here, since hasBrand checks contains and never reads the stored
        // 1.0.
        context.getSharedPreferences("minenia", 0).edit().putFloat("eco_marca_" + CarProfileManager.primary.getCurrentCarKey(context), 1.0F).apply();
    }

    /**
     * Returns null when the key is missing or its reading holds anything other than a NumberValue.
     */
    public static final Double readValue(LinkedHashMap map, String key) {
        Reading reading = (Reading) map.get(key);
        Value value;
        if (reading != null) {
            value = reading.value;
        } else {
            value = null;
        }
        NumberValue measurement;
        if (value instanceof NumberValue) {
            measurement = (NumberValue) value;
        } else {
            measurement = null;
        }
        if (measurement != null) {
            return measurement.value;
        }
        return null;
    }

    public final synchronized void markSaved(Context ctx) {
        lastSaveTime = System.currentTimeMillis();
        // Uses wall-clock time and closeTank, where sample-driven saves use the sample's now and
        // commit. Either one restarts the 30 s save timer.
        totals.closeTank(new AppComponentBuilder(ctx));
    }

    public final synchronized void saveAt(Context ctx, long now) {
        lastSaveTime = now;
        totals.commit(new AppComponentBuilder(ctx));
    }

    public final synchronized void processSample(Context ctx, LinkedHashMap values, long now) {
        Double spd = readValue(values, "sae.speed");
        Double frRaw = readValue(values, "sae.fuel_rate");
        Double maf = readValue(values, "sae.maf");
        appContext = ctx.getApplicationContext();
        CarModel model = DashboardStore.getVehicle(ctx);
        // Parses as (needs an estimate and not V6) or PRADO, so PRADO always estimates.
        boolean estimating = model.needsFuelEstimate() && model != CarModel.V6 || model == CarModel.PRADO;
        Double fuel;
        if (frRaw == null) {
            // No fuel-rate PID: estimate from the other sensors.
            fuel = null;
            if (estimating) {
                // Tries rpm, load and air flow first, then manifold pressure and intake
                // temperature when that gives null.
                fuel = FuelCalculator.estimateFuel(readValue(values, "sae.rpm"), readValue(values, "sae.load"), maf, getFactor(ctx));
                if (fuel == null) {
                    Double map = readValue(values, "sae.map");
                    Double iat = readValue(values, "sae.iat");
                    Double rpm = readValue(values, "sae.rpm");
                    Integer engine = null;
                    // Only the model mapped to case 1 passes an engine value of 2982; every other
                    // model passes null.
                    switch (CarModelSwitch.$SwitchMap$unnamed$CarModel[model.ordinal()]) {
                        case 1:
                            engine = 2982;
                            break;
                        default:
                            break;
                    }
                    fuel = FuelCalculator.estimateFuelFromMap(map, iat, rpm, engine, getFactor(ctx));
                }
            } else if (maf != null) {
                // Without estimation, air flow is scaled to a rate. For example, 10 gives 10 ×
                // 3600 / 14.7 / 745 ≈ 3.29, which is then multiplied by the per-car factor.
                fuel = maf.doubleValue() * 3600 / 14.7 / 745.0 * getFactor(ctx);
            }
        } else {
            fuel = frRaw;
        }

        if (estimating) {
            // While moving, raise implausibly low or invalid estimates to a minimum.
            if (fuel != null && spd != null && !(spd <= 3.0)) {
                // This floor caps economy at 50: at speed 100 the floor is 2.0, and 100 / 2.0 =
                // 50. Infinite or NaN estimates are replaced by the same floor.
                double minPlausible = spd / 50.0;
                double fuelValue = fuel;
                if (Double.isInfinite(fuelValue) || Double.isNaN(fuelValue) || fuel < minPlausible) {
                    fuel = minPlausible;
                }
            }
        }

        instantFuel = fuel;
        speed = spd;
        hasFuelRate = frRaw != null;
        // Without the air flow, estimateFuel answers only from rpm × load.
        estimatedFromLoad = estimating && frRaw == null && FuelCalculator.estimateFuel(readValue(values, "sae.rpm"), readValue(values, "sae.load"), null, 1.0) != null;
        if (fuel != null && spd != null) {
            long previous = lastSampleTime;
            if (previous > 0L) {
                // Integrate over at most 5 s per sample.
                long dtMs = now - previous;
                // Converts ms to hours. For example, 1000 ms at speed 60 and rate 6 adds about
                // 0.0167 distance and 0.00167 fuel, a ratio of 10.
                double dtH = (dtMs > 5000L ? 5000L : dtMs) / 3.6E06;
                distanceSum += spd * dtH;
                fuelSum += fuel * dtH;
                TripCounter counter = totals;
                double distance = spd * dtH;
                double used = fuel * dtH;
                // Pending totals get the same increments as the in-memory sums, and
                // computeAverageFuel and getTankKm add them to the stored values.
                counter.pendingDistance += distance;
                counter.pendingFuel += used;
            }
        }

        // Stamped even when fuel or speed was missing, so a stretch with no usable readings is
        // never integrated afterwards.
        lastSampleTime = now;
        if (fuel != null && spd != null && now - lastAverageTime >= 5000L) {
            lastAverageTime = now;
            // At or below 3 the entry is 0. A zero, negative or non-finite rate adds nothing, but
            // it still uses up this 5 s slot.
            if (spd <= 3.0) {
                history.addLast(0.0);
            } else if (fuel > 0.0) {
                double fuelValue = fuel;
                if (!Double.isInfinite(fuelValue) && !Double.isNaN(fuelValue)) {
                    history.addLast(spd / fuel);
                }
            }

            // Keep at most 120 history entries.
            while (true) {
                ArrayDeque2 entries = history;
                if (entries.size <= 120) {
                    break;
                }
                entries.removeFirst();
            }
        }

        // saveAt is called while this monitor is already held, which does not block because Java
        // monitors are reentrant.
        if (now - lastSaveTime >= 30000L) {
            this.saveAt(ctx, now);
        }
    }
}
