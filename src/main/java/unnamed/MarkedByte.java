package unnamed;

import java.util.List;

/**
 * A response byte with bits that followed the user's marks in a recording: fixed while the marked
 * thing was off, flipped while it was on. code is "header pedido rx" of the response; bytes holds
 * the first value seen off and on, as hex.
 */
public final class MarkedByte {
    public final String code;
    public final int index;
    // The two values as hex, off first, then on.
    public final List bytes;
    // The bits that follow the marks; the others may change freely.
    public final int mask;
    public final int offValue;
    public final int onValue;

    public MarkedByte(String code, int index, int mask, int offValue, int onValue) {
        AppHelper.checkNotNullParameter(code, "code");
        this.code = code;
        this.index = index;
        this.mask = mask;
        this.offValue = offValue;
        this.onValue = onValue;
        this.bytes = ArrayUtils.listOf(new String[]{String.format("%02X", offValue), String.format("%02X", onValue)});
    }

    /** How many bits follow the marks; a single bit is the typical on/off flag. */
    public final int bitCount() {
        return Integer.bitCount(this.mask);
    }
}
