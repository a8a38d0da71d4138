/*
 * Holds a message's default instance, info string and object table, and decodes integer flags from
 * the info string's leading chars; getSyntax turns two flag bits into a syntax number.
 */
package unnamed;

public final class RawMessageInfo {
    public final SizeComputer defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(SizeComputer sizeComputer, String str, Object[] objArr) {
        this.defaultInstance = sizeComputer;
        this.info = str;
        this.objects = objArr;
        // str must be non-empty, and multi-char flags need a terminating char below 0xD800; for
        // example, 0xE001 followed by 0x0002 gives 1 | (2 << 13) = 16385.
        char charAt = str.charAt(0);
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        // Flags span several leading chars: 13 bits per char while the char is at or above 0xD800.
        int c = charAt & 8191;
        int i = 13;
        int i2 = 1;
        while (true) {
            int i3 = i2 + 1;
            char charAt2 = str.charAt(i2);
            if (charAt2 >= 55296) {
                c |= (charAt2 & 8191) << i;
                i += 13;
                i2 = i3;
            } else {
                this.flags = c | (charAt2 << i);
                return;
            }
        }
    }

    public final int getSyntax() {
        // Bit 0 wins over bit 2: flags 5 give 1, flags 4 give 3 and flags 0 give 2.
        if ((this.flags & 1) != 0) {
            return 1;
        }
        return (this.flags & 4) == 4 ? 3 : 2;
    }
}
