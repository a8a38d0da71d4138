package unnamed;

/** Mutable open/closed flag shared by the refuel screen and the listener that flips it. */
public final class RefuelToggleState {
    public boolean expanded;

    /** A non-zero initial value starts the section open. */
    public RefuelToggleState(int initial) {
        this.expanded = initial != 0;
    }
}
