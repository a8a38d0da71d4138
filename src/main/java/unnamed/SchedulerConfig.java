/*
 * Pairs a clock with backoff settings for each priority, and computes how long to wait before the
 * next attempt. Equality and hashing cover both the clock and the map.
 */
package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap configs;

    public SchedulerConfig(Clock clock, HashMap hashMap) {
        this.clock = clock;
        this.configs = hashMap;
    }

    /**
     * The delay is 3^(attempt-1) * delta * factor, with factor = max(1, ln 10000 /
     * ln(base*(attempt-1))). It is raised to at least the time left until `time` and capped at
     * maxAllowedDelay. For delta 1000 and attempt 2: factor ≈ 1.333, giving about 4000. For
     * attempt 1, ln 0 is −∞, so factor is 1. configKey must be present in the map.
     */
    public final long nextAttemptDelay(Priority configKey, long time, int attempt) {
        long remaining = time - this.clock.now();
        SchedulerConfigValue backoffConfig = (SchedulerConfigValue) this.configs.get(configKey);
        long delta = backoffConfig.delta;
        long base = delta > 1 ? delta : 2L;
        double factor = Math.max(1.0d, Math.log(10000.0d) / Math.log(base * (attempt - 1)));
        return Math.min(Math.max((long) (Math.pow(3.0d, attempt - 1) * delta * factor), remaining), backoffConfig.maxAllowedDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
            if (this.clock.equals(schedulerConfig.clock) && this.configs.equals(schedulerConfig.configs)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.configs.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.configs + "}";
    }
}
