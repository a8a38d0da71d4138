package unnamed;

/**
 * What one formula evaluation reads: the response bytes after the PID echo, and a lookup from a
 * PID id to its latest number (null when there is none yet).
 */
public final class Decoder2 {
    public byte[] input;
    public ValueConsumer refs;
}
