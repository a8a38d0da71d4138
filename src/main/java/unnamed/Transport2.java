package unnamed;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Byte link to the ELM327 (Bluetooth, BLE or Wi-Fi). Incoming chunks are queued by a reader;
 * EOF is queued when the link ends, with the reason in error.
 */
public abstract class Transport2 {
    public static final byte[] EOF = new byte[0];

    public final ChunkQueue queue = new ChunkQueue();
    public volatile IOException error;
    // Part of a chunk taken from the queue but not yet returned by read.
    public byte[] lastBuffer;

    // The AdapterSession talking over this link, while one does.
    public volatile AdapterSession session;

    /** Short name for the log, e.g. "TCP 192.168.0.10:35000". */
    public abstract String describe();

    /** Opens the link and starts filling the queue. */
    public abstract void open() throws IOException;

    /** Closes the link; the reader then queues EOF. Safe to call twice. */
    public abstract void close();

    public abstract void write(byte[] bytes) throws IOException, InterruptedException;

    /**
     * Waits up to timeoutMs for the next chunk; an empty array means nothing arrived. After EOF
     * it throws the stored error, and keeps EOF queued so later reads fail too. The IOException
     * is thrown undeclared, as Kotlin callers expect.
     */
    public byte[] read(long timeoutMs) {
        byte[] pending = lastBuffer;
        if (pending != null) {
            lastBuffer = null;
            return pending;
        }
        Object chunk;
        try {
            chunk = timeoutMs <= 0 ? queue.poll() : queue.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
        if (chunk == null) {
            return new byte[0];
        }
        if (chunk == EOF) {
            queue.offer(EOF);
            IOException failure = error;
            throw sneakyThrow(failure != null ? failure : new IOException("Conexão encerrada"));
        }
        return (byte[]) chunk;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Unbounded, so put never blocks; it drops InterruptedException for the reader loops. */
    public static final class ChunkQueue extends LinkedBlockingQueue {
        @Override
        public void put(Object chunk) {
            offer(chunk);
        }
    }
}
