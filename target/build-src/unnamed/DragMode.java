package unnamed;

/**
 * Drag modes. NONE is the state with neither move nor resize.
 */
public enum DragMode {
    NONE,
    MOVE,
    RESIZE
}
