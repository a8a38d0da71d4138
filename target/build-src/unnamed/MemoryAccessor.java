package unnamed;

import java.util.LinkedHashMap;

import sun.misc.Unsafe;

/**
 * An abstract accessor for reading and writing primitives at raw offsets within objects.
 */
public abstract class MemoryAccessor {

    /**
     * Holds either a LinkedHashMap or the Unsafe passed to the constructor, depending on which
     * constructor ran. Subclasses decide how it is used.
     */
    public final Object memory;

    public MemoryAccessor() {
        memory = new LinkedHashMap();
    }

    public MemoryAccessor(Unsafe memory) {
        this.memory = memory;
    }

    /**
     * Offsets are raw byte offsets into the target object, not field indexes.
     */
    public abstract void putByte(Object target, long offset, byte value);

    public abstract boolean getBoolean(Object target, long offset);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract float getFloat(Object target, long offset);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract double getDouble(Object target, long offset);

    public abstract void putDouble(Object target, long offset, double value);
}
