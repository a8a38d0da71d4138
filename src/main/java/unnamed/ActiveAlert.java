package unnamed;

/** An alert that is on: its rule, the latest value and when it started (elapsed-realtime ms). */
public final class ActiveAlert {
    public final AlertRule rule;
    public final double value;
    public final long since;

    public ActiveAlert(AlertRule rule, double value, long since) {
        AppHelper.checkNotNullParameter(rule, "rule");
        this.rule = rule;
        this.value = value;
        this.since = since;
    }
}
