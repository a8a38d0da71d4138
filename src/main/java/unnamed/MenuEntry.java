package unnamed;

/**
 * One row of an editor menu: the label shown and the value behind it (the Action a tap runs, or
 * the gauge type a type row stands for).
 */
public final class MenuEntry {
    public final Object label;
    public final Object value;

    public MenuEntry(Object label, Object value) {
        this.label = label;
        this.value = value;
    }
}
