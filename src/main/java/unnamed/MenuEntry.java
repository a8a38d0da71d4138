package unnamed;

/**
 * One row of an editor menu: the label shown and the value behind it (the Action a tap runs, or
 * the gauge type a type row stands for). As an options row it is the DialogOption that
 * SelectionClickListener runs.
 */
public final class MenuEntry extends DialogOption {
    public final Object value;

    public MenuEntry(Object label, Object value) {
        super((String) label, value);
        this.value = value;
    }
}
