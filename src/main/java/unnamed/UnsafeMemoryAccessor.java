package unnamed;

import sun.misc.Unsafe;

/**
 * Memory access through Unsafe. Bytes and booleans go through Memory, which picks its path by
 * Memory.enabled.
 */
public final class UnsafeMemoryAccessor extends MemoryAccessor {

    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    // Writes a byte.
    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (Memory.enabled) {
            Memory.putByteSafe(target, offset, value);
        } else {
            Memory.putByteUnsafe(target, offset, value);
        }
    }

    // Writes a boolean as a single byte.
    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (Memory.enabled) {
            // true is stored as 1 and false as 0.
            Memory.putByteSafe(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            Memory.putByteUnsafe(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    // Reads a boolean.
    @Override
    public final boolean getBoolean(Object target, long offset) {
        if (Memory.enabled) {
            return Memory.getBooleanSafe(target, offset);
        }
        return Memory.getBooleanUnsafe(target, offset);
    }

    // Reads a float from its int bits.
    @Override
    public final float getFloat(Object target, long offset) {
        return Float.intBitsToFloat(((Unsafe) this.memory).getInt(target, offset));
    }

    // Reads a double from its long bits.
    @Override
    public final double getDouble(Object target, long offset) {
        return Double.longBitsToDouble(((Unsafe) this.memory).getLong(target, offset));
    }

    // Writes a float as its int bits.
    @Override
    public final void putFloat(Object target, long offset, float value) {
        // floatToIntBits turns every NaN into one canonical NaN, so NaN payloads are not kept.
        int intBits = Float.floatToIntBits(value);
        ((Unsafe) this.memory).putInt(target, offset, intBits);
    }

    // Writes a double as its long bits.
    @Override
    public final void putDouble(Object target, long offset, double value) {
        // doubleToLongBits turns every NaN into one canonical NaN, so NaN payloads are not kept.
        long longBits = Double.doubleToLongBits(value);
        ((Unsafe) this.memory).putLong(target, offset, longBits);
    }
}
