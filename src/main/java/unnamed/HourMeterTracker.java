/*
 * onReadings is called with the latest readings by key and a timestamp. It adds the time since the
 * previous call while a fresh RPM reading is above zero, stores the latest "sae.dist_mil" value as
 * mil_km, and flushes once 30 s are pending. The getters add unflushed pendingMs to the stored
 * counter and convert to hours, so their results stay current between flushes. Instance methods
 * synchronize on INSTANCE, which guards the static counters.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Accumulates engine running time in memory in pendingMs. It adds that time to a total counter and
 * a partial counter in the "minenia_horimetro" preferences.
 */
public final class HourMeterTracker {
    /**
     * Zero means no previous tick, so the first call adds no time.
     */
    public static volatile long lastTickMs = 0;
    public static long pendingMs = 0;
    public static final HourMeterTracker INSTANCE = new HourMeterTracker();
    /**
     * Two meter definitions, one for the total hours and one for the partial hours, each ranging
     * from 0 to 100000 h.
     */
    public static final List METERS = Lists.asList(new PidDef[]{createMeter("minenia.engine_hours", "Horímetro (horas de motor)", "Horímetro"), createMeter("minenia.engine_hours_partial", "Horímetro parcial", "Horas parcial")});
    /**
     * These hold -1 until the first flush, then the values last written.
     */
    public static long lastTotalMs = -1;
    public static long lastPartialMs = -1;

    public static PidDef createMeter(String str, String str2, String str3) {
        return new PidDef(str, str2, str3, null, null, "0", "h", 0.0d, 100000.0d, 1, 0L, "Manutenção", null, null, "MineNia", 111640);
    }

    public static Double getSavedMilKm(Context context) {
        AppHelper.checkNotNullParameter(context, "c");
        float f = context.getSharedPreferences("minenia_horimetro", 0).getFloat("mil_km", -1.0f);
        // The -1 default marks an absent value, so any negative result returns null.
        if (f >= 0.0f) {
            return Double.valueOf(f);
        }
        return null;
    }

    public final synchronized void flush(Context context) {
        AppHelper.checkNotNullParameter(context, "c");
        if (pendingMs == 0) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("minenia_horimetro", 0);
        long j = sharedPreferences.getLong("total_ms", 0L);
        long j2 = pendingMs;
        // Pending time is added to both stored counters; for example, a stored total of 3,600,000
        // plus 30,000 pending gives 3,630,000.
        lastTotalMs = j + j2;
        lastPartialMs = sharedPreferences.getLong("parcial_ms", 0L) + j2;
        sharedPreferences.edit().putLong("total_ms", lastTotalMs).putLong("parcial_ms", lastPartialMs).apply();
        // pendingMs is cleared only after both sums are queued, so no time is counted twice.
        pendingMs = 0L;
    }

    public final synchronized double getPartialHours(Context context) {
        AppHelper.checkNotNullParameter(context, "c");
        // Example: 1,800,000 ms pending with 0 stored gives 0.5 h.
        return (pendingMs + context.getSharedPreferences("minenia_horimetro", 0).getLong("parcial_ms", 0L)) / 3600000.0d;
    }

    public final synchronized void onReadings(Context context, LinkedHashMap linkedHashMap, long j) {
        Value value;
        Reading reading;
        Value value2;
        AppHelper.checkNotNullParameter(linkedHashMap, "latest");
        long j2 = lastTickMs;
        // Elapsed time since the previous call; it is 0 on the first call.
        long j3 = j2 == 0 ? 0L : j - j2;
        lastTickMs = j;
        Double value3 = null;
        Reading reading2 = (Reading) linkedHashMap.get("sae.rpm");
        // RPM readings older than 10 seconds are ignored
        if (reading2 != null && j - reading2.timestamp < 10000) {
            reading = reading2;
        } else {
            reading = null;
        }
        if (reading != null) {
            value2 = reading.value;
        } else {
            value2 = null;
        }
        NumberValue numberValue = value2 instanceof NumberValue ? (NumberValue) value2 : null;
        if (numberValue != null) {
            value3 = numberValue.value;
        }
        // Count the elapsed time only while the engine runs and the gap between ticks is plausible
        if (value3 != null && value3.doubleValue() > 0.0d && 1 <= j3 && j3 < 30001) {
            // Accepted gaps run from 1 to 30000 ms; longer gaps, and zero or negative ones, add
            // nothing.
            pendingMs += j3;
        }
        Reading reading3 = (Reading) linkedHashMap.get("sae.dist_mil");
        if (reading3 != null) {
            value = reading3.value;
        } else {
            value = null;
        }
        NumberValue numberValue2 = value instanceof NumberValue ? (NumberValue) value : null;
        if (numberValue2 != null) {
            // The distance is stored as a float, so large values lose precision.
            context.getSharedPreferences("minenia_horimetro", 0).edit().putFloat("mil_km", (float) numberValue2.value).apply();
        }
        // Flushing only after 30 s have built up keeps preference writes infrequent.
        if (pendingMs >= 30000) {
            flush(context);
        }
    }

    public final synchronized double getTotalHours(Context context) {
        AppHelper.checkNotNullParameter(context, "c");
        return (pendingMs + context.getSharedPreferences("minenia_horimetro", 0).getLong("total_ms", 0L)) / 3600000.0d;
    }
}
