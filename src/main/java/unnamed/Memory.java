package unnamed;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

/**
 * Byte-sized access to raw object memory for the memory accessors. Where Unsafe has byte access
 * (useFastPath) a byte is written directly; otherwise (enabled) the enclosing aligned int is read,
 * patched and written back, honouring the native byte order.
 */
public final class Memory {
    public static final Unsafe UNSAFE = loadUnsafe();
    public static final boolean useFastPath = hasByteAccess();
    public static final boolean enabled = !useFastPath;
    private static final boolean BIG_ENDIAN = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static boolean hasByteAccess() {
        try {
            Unsafe.class.getMethod("putByte", Object.class, long.class, byte.class);
            return UNSAFE != null;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public static void putByteFast(Object target, long offset, byte value) {
        UNSAFE.putByte(target, offset, value);
    }

    public static void putByteUnsafe(Object target, long offset, byte value) {
        UNSAFE.putByte(target, offset, value);
    }

    public static void putByteSafe(Object target, long offset, byte value) {
        long aligned = offset & ~3L;
        int shift = byteShift(offset);
        int word = UNSAFE.getInt(target, aligned);
        UNSAFE.putInt(target, aligned, (word & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }

    public static boolean getBooleanFast(Object target, long offset) {
        return UNSAFE.getByte(target, offset) != 0;
    }

    public static boolean getBooleanUnsafe(Object target, long offset) {
        return UNSAFE.getByte(target, offset) != 0;
    }

    public static boolean getBooleanSafe(Object target, long offset) {
        return ((UNSAFE.getInt(target, offset & ~3L) >>> byteShift(offset)) & 0xFF) != 0;
    }

    // Bit position of the byte at offset within its aligned int.
    private static int byteShift(long offset) {
        int index = (int) (offset & 3);
        return (BIG_ENDIAN ? 3 - index : index) << 3;
    }
}
