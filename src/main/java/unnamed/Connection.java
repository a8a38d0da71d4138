package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base de uma conexão física de transporte para o ELM327.
 */
public abstract class Connection extends Transport2 {

    /** Stream de envio. Setado por connect(). */
    public volatile OutputStream output;

    /**
     * Tamanho máximo, em bytes, de cada escrita; 0 ou menos envia tudo de uma vez.
     */
    public int bleChunkSize() {
        return 0;
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        OutputStream out = output;
        if (out == null) {
            throw new IOException("Não conectado");
        }
        // Example: with a chunk of 20, 45 bytes go out as writes of 20, 20 and 5, each flushed.
        int chunk = bleChunkSize();
        if (chunk <= 0) {
            out.write(bytes);
            out.flush();
            return;
        }
        int end;
        for (int off = 0; off < bytes.length; off = end) {
            end = Math.min(off + chunk, bytes.length);
            out.write(bytes, off, end - off);
            out.flush();
        }
    }

    /** Limpa o estado de recepção e inicia a thread de leitura "elm-rx". */
    public final void connect(InputStream in, OutputStream out) {
        // Drop data left from a previous link before the new reader starts filling the queue.
        queue.clear();
        lastBuffer = null;
        // Output is set before the reader starts, so write() already works once reading begins.
        this.output = out;
        Thread t = new Thread(new TokenRunnable(in, 2, this), "elm-rx");
        // Daemon, so the reader never keeps the process alive.
        t.setDaemon(true);
        t.start();
    }
}
