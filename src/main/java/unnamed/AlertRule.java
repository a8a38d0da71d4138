package unnamed;

/**
 * One alert: fires when the reading of code stays past threshold for minDurationMs, and clears
 * once it moves back past the hysteresis band.
 */
public final class AlertRule {
    /** Unique per rule; the notification and the engine's state are keyed by it. */
    public final String id;
    /** Id of the PID whose value is watched. */
    public final String code;
    public final Severity severity;
    /** Untranslated title; the notification translates it. */
    public final String titleText;
    public final double threshold;
    /** true: too high is bad; false: too low is bad. */
    public final boolean triggerAbove;
    public final double hysteresis;
    public final long minDurationMs;
    /** Only checked while the engine runs (a cold battery reads low with the engine off). */
    public final boolean requiresEngine;
    /** Order among active alerts: higher shows first. */
    public final int weight;

    public AlertRule(String id, String code, Severity severity, String titleText, double threshold, boolean triggerAbove,
            double hysteresis, long minDurationMs, boolean requiresEngine) {
        AppHelper.checkNotNullParameter(id, "id");
        AppHelper.checkNotNullParameter(code, "code");
        AppHelper.checkNotNullParameter(severity, "severity");
        AppHelper.checkNotNullParameter(titleText, "titleText");
        this.id = id;
        this.code = code;
        this.severity = severity;
        this.titleText = titleText;
        this.threshold = threshold;
        this.triggerAbove = triggerAbove;
        this.hysteresis = hysteresis;
        this.minDurationMs = minDurationMs;
        this.requiresEngine = requiresEngine;
        this.weight = severity == Severity.DANGER ? 2 : 1;
    }

    /** The same rule at another threshold (a user limit). */
    public final AlertRule withThreshold(double newThreshold) {
        return new AlertRule(this.id, this.code, this.severity, this.titleText, newThreshold, this.triggerAbove,
                this.hysteresis, this.minDurationMs, this.requiresEngine);
    }
}
