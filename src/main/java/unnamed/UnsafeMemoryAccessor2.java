/*
 * Reads and writes primitive fields at raw offsets through sun.misc.Unsafe. Doubles and floats
 * travel as their long and int bit patterns. Booleans and bytes go through Memory helpers, and the
 * shared Memory.useFastPath flag picks the fast or safe variant.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends MemoryAccessor {
   @Override
   public final double getDouble(Object target, long offset) {
      return Double.longBitsToDouble(((Unsafe)this.memory).getLong(target, offset));
   }

   @Override
   public final float getFloat(Object target, long offset) {
      return Float.intBitsToFloat(((Unsafe)this.memory).getInt(target, offset));
   }

   @Override
   public final void putBoolean(Object target, long offset, boolean value) {
      if (Memory.useFastPath) {
         // A boolean is stored as one byte, 1 for true and 0 for false.
         Memory.putByteFast(target, offset, value ? (byte)1 : 0);
      } else {
         Memory.putByteSafe(target, offset, value ? (byte)1 : 0);
      }

   }

   @Override
   public final void putByte(Object target, long offset, byte value) {
      if (Memory.useFastPath) {
         Memory.putByteFast(target, offset, value);
      } else {
         Memory.putByteSafe(target, offset, value);
      }

   }

   /**
    * doubleToLongBits collapses every NaN to one bit pattern, so getDouble returns an equal value,
    * but a NaN may come back with a different payload.
    */
   @Override
   public final void putDouble(Object target, long offset, double value) {
      ((Unsafe)this.memory).putLong(target, offset, Double.doubleToLongBits(value));
   }

   @Override
   public final void putFloat(Object target, long offset, float value) {
      ((Unsafe)this.memory).putInt(target, offset, Float.floatToIntBits(value));
   }

   @Override
   public final boolean getBoolean(Object target, long offset) {
      return Memory.useFastPath ? Memory.getBooleanFast(target, offset) : Memory.getBooleanSafe(target, offset);
   }

   public UnsafeMemoryAccessor2(Unsafe unsafe) {
      super(unsafe);
   }
}
