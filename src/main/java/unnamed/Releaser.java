package unnamed;

/** Owner of a serial queue: release() lets the next queued task run. */
public interface Releaser {
    void release();
}
