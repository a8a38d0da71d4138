package unnamed;

import java.io.ByteArrayOutputStream;

/** ISO-TP multi-frame answer being reassembled: the announced length and the bytes so far. */
public final class MultiFrame {
    public final int expected;
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public MultiFrame(int expected) {
        this.expected = expected;
    }
}
