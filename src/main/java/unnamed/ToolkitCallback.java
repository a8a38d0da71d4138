package unnamed;

/**
 * Receives the values a SYU/FYT head unit pushes for a registered code: the same shape as the
 * head unit's IModuleCallback.update (any of the arrays may be null).
 */
public interface ToolkitCallback {
    void onUpdate(int code, int[] ints, float[] floats, String[] strings);
}
