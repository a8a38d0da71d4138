package unnamed;

public enum PanelStyle {
    /**
     * label goes through Strings.translate in the appearance menu; value is a separate identifier.
     */
    MODERN("Modern", "modern"),
    CLASSIC("Classic", "neon-black");

    public final String label;
    public final String value;

    PanelStyle(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
