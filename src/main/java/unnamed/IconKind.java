package unnamed;

/**
 * Which figure an icon draws. SCREEN is just a bar; the figure kinds add an arrow, a tick and a
 * bar according to their flags.
 */
public enum IconKind {
    SCREEN(false, false, true);

    public final boolean showArrow;
    public final boolean showTick;
    public final boolean showBar;

    IconKind(boolean showArrow, boolean showTick, boolean showBar) {
        this.showArrow = showArrow;
        this.showTick = showTick;
        this.showBar = showBar;
    }
}
