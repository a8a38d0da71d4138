package unnamed;

/**
 * One SAE J1979 mode 01 PID: its number, key (the "sae." id suffix), names, formula over the
 * answer bytes A, B, C…, unit, gauge range, answer length in bytes, decimals, poll interval and
 * category.
 */
public final class PidDefinition {
    public final int pid;
    public final String key;
    public final String name;
    public final String shortName;
    public final String formula;
    public final String unit;
    public final double min;
    public final double max;
    public final int byteLength;
    public final int decimals;
    // 0 polls on every round.
    public final long intervalMs;
    public final String category;

    public PidDefinition(int pid, String key, String name, String shortName, String formula, String unit,
            double min, double max, int byteLength, int decimals, long intervalMs, String category) {
        this.pid = pid;
        this.key = key;
        this.name = name;
        this.shortName = shortName;
        this.formula = formula;
        this.unit = unit;
        this.min = min;
        this.max = max;
        this.byteLength = byteLength;
        this.decimals = decimals;
        this.intervalMs = intervalMs;
        this.category = category;
    }

    /** Kotlin constructor with defaults: mask bit 512 gives 0 decimals, 1024 no interval, 2048 category "Motor". */
    public PidDefinition(int pid, String key, String name, String shortName, String formula, String unit,
            double min, double max, int byteLength, int decimals, long intervalMs, int mask) {
        this(pid, key, name, shortName, formula, unit, min, max, byteLength, (mask & 512) != 0 ? 0 : decimals,
                (mask & 1024) != 0 ? 0L : intervalMs, "Motor");
    }
}
