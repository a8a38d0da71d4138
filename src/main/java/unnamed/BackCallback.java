package unnamed;

/**
 * A back handler registered with a BackPressedHelper: only an enabled one takes the back press,
 * which it passes to its fragment stack.
 */
public final class BackCallback {
    public boolean enabled;
    public final FragmentStackManager manager;

    public BackCallback(boolean enabled, FragmentStackManager manager) {
        this.enabled = enabled;
        this.manager = manager;
    }
}
