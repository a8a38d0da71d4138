package unnamed;

import java.util.Arrays;

/**
 * One ECU answer: the responding address (e.g. "7E8") and its data bytes, starting with the
 * service byte (0x41 for a mode 01 answer, 0x7F for a negative one).
 */
public final class RawResponse {
    public final String address;
    public final byte[] data;

    public RawResponse(String address, byte[] data) {
        AppHelper.checkNotNullParameter(address, "address");
        AppHelper.checkNotNullParameter(data, "data");
        this.address = address;
        this.data = data;
    }

    /** A negative response: 7F, the rejected service, then the reason code. */
    public final boolean isNegative() {
        return this.data.length != 0 && (this.data[0] & 255) == 0x7F;
    }

    /** The bytes from index start on (empty when the answer is shorter), skipping the echo of the request. */
    public final byte[] payloadFrom(int start) {
        if (start >= this.data.length) {
            return new byte[0];
        }
        return Arrays.copyOfRange(this.data, start, this.data.length);
    }

    /**
     * The bytes after the echo of a request byteCount bytes long: for "010C" (2 bytes) the answer
     * 41 0C 0C 30 gives the PID's data 0C 30.
     */
    public final byte[] extract(int byteCount) {
        return payloadFrom(byteCount);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(this.address).append(':');
        for (byte b : this.data) {
            sb.append(' ').append(String.format("%02X", b & 255));
        }
        return sb.toString();
    }
}
