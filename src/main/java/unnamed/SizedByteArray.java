/*
 * Exposes only the first length bytes of a Message3 byte array. Message3.checkRange validates
 * length against the array size before the field is set.
 */
package unnamed;

public final class SizedByteArray extends Message3
{

    public final int length;

    public SizedByteArray(int length, byte bytes[])
    {
        super(bytes);
        Message3.checkRange(0, length, bytes.length);
        this.length = length;
    }

    @Override
    public final byte byteAt(int index)
    {
        int len = length;
        // negative when index < 0 or index >= length
        if ((len - (index + 1) | index) < 0)
        {
            // E.g. length 4: index 4 gives (4 - 5) | 4 = -1 and throws "Index > length"; index 3
            // gives 0 | 3 = 3 and reads normally.
            if (index < 0)
            {
                throw new ArrayIndexOutOfBoundsException(CommonUtils.concatIntString(index, "Index < 0: "));
            } else
            {
                throw new ArrayIndexOutOfBoundsException(CommonUtils.concatMixed(index, len, "Index > length: ", ", "));
            }
        } else
        {
            return bytes[index];
        }
    }

    @Override
    public final byte getByteUnchecked(int index)
    {
        // No range check; the caller must keep the index within 0 to length - 1.
        return bytes[index];
    }

    @Override
    public final int getSize()
    {
        return length;
    }
}
