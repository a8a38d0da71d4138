package unnamed;

/**
 * One stretch of a learn recording, from one on/off prompt to the next, and whether the command
 * was supposed to be on during it.
 */
public final class Window {
    public final long start;
    public final long end;
    public final boolean active;

    public Window(long start, long end, boolean active) {
        this.start = start;
        this.end = end;
        this.active = active;
    }
}
