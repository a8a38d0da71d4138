/*
 * Byte output stream that returns its internal buffer without copying; only the first size() bytes
 * are written data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayStream extends ByteArrayOutputStream {
    public final byte[] getBuffer() {
        byte[] bArr = this.buf;
        AppHelper.checkNotNullExpressionValue(bArr, "buf");
        return bArr;
    }

    public ExposedByteArrayStream(int i) {
        super(i);
    }
}
