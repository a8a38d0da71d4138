/*
 * Passes the first 25 bytes to the superclass, zero-padded if shorter, but reports the whole
 * original array.
 */
package unnamed;

import java.util.Arrays;

public final class FixedBytes extends GoogleCertificateBinder {

    public final byte[] bytes;

    public FixedBytes(byte[] bArr) {
        super(Arrays.copyOfRange(bArr, 0, 25));
        this.bytes = bArr;
    }

    @Override
    public final byte[] getCertificateBytes() {
        return this.bytes;
    }
}
