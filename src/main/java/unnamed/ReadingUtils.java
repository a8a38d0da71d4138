/*
 * Shared holder for reading helpers: a calculated lock-up PID definition, a set of five reading
 * keys, static last-value fields, and a lookup that pulls a numeric value out of a readings map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Set;

public final class ReadingUtils {
    public static Double lastDoubleValue;
    public static Double secondDoubleValue;
    public static long lastTimestamp;
    public static final ReadingUtils INSTANCE = new ReadingUtils();
    public static final PidDef lockupCalculator = new PidDef("calc.lockup", "Lock-up do conversor", "Lock-up", null, null, "0", null, 0.0, 0.0, 0, 0L, "C\u00e2mbio", null, null, "MineNia", 112600);
    public static final Set<String> rpmKeys = CollectionUtils.setOf(new String[]{"sae.rpm", "pajero.tcm_rpm", "pajero.turbine_rpm", "pajero.lever", "sae.speed"});

    /**
     * Returns null when the key is absent or the reading's value is not a NumberValue; for
     * example, a reading whose value is a NumberValue of 2.5 yields 2.5.
     */
    public static final Double getDoubleReading(java.util.Map readings, String key) {
        Reading reading = (Reading) readings.get(key);
        Value value;
        if (reading != null) {
            value = reading.value;
        } else {
            value = null;
        }
        NumberValue number;
        if (value instanceof NumberValue) {
            number = (NumberValue) value;
        } else {
            number = null;
        }
        if (number != null) {
            return number.value;
        }
        return null;
    }
}
