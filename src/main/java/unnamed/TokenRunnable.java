/*
 * Runs one of five small tasks on its two operands, picked by mode: notifying a processor's
 * callbacks, scheduling a delayed ContextTask on the main looper, pumping an InputStream into a
 * transport queue, starting work for a token, or running a command and releasing afterwards. Each
 * case casts first and second to the types it expects, so a caller must pair the mode with
 * matching operands. Any Throwable, including checked exceptions from queue.put, leaves run()
 * unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

// The mode picks which of several small tasks this runnable performs on its two operands.
public final class TokenRunnable implements Runnable
{
    public final int mode;
    public final Object first;

    public final Object second;

    public TokenRunnable(Object obj, int mode, Object second)
    {
        this.mode = mode;
        this.first = obj;
        this.second = second;
    }

    @Override
    public final void run()
    {
        try {
            switch (this.mode) {
                case 0:
                    Processor processor = (Processor) this.first;
                    WorkGenerationalId workGenerationalId = (WorkGenerationalId) this.second;
                    // Each registered callback receives the id with false while processor.lock is
                    // held.
                    synchronized (processor.lock) {
                        ArrayList arrayList = processor.callbacks;
                        int size = arrayList.size();
                        for (int i = 0; i < size; i++) {
                            ((ResultCallback) arrayList.get(i)).onResult(workGenerationalId, false);
                        }
                    }
                    return;
                case 1:
                    ((ProfileInstallerInitializer) this.first).getClass();
                    // On API 28 and later the handler comes from HandlerFactory.createHandler;
                    // earlier releases use a plain main-looper Handler.
                    Handler createAsync = Build.VERSION.SDK_INT >= 28 ? HandlerFactory.createHandler(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                    // The bound is always 1000, so nextInt yields 0 to 999 and the post lands 5000
                    // to 5999 ms later, e.g. a draw of 437 gives 5437 ms.
                    int max = Math.max(1000, 1);
                    int nextInt = new Random().nextInt(max);
                    long j = nextInt;
                    createAsync.postDelayed(new ContextTask((Context) this.second, 0), j + 5000);
                    return;
                case 2:
                    InputStream inputStream = (InputStream) this.first;
                    Transport2 transport2 = (Transport2) this.second;
                    // Chunks of up to 1024 bytes are read until end of stream or an I/O error;
                    // either way the loop ends after EOF is queued.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        try {
                            int n = inputStream.read(buffer);
                            if (n < 0) {
                                // The error is stored before EOF is queued, so it is already set
                                // when the marker reaches the queue.
                                transport2.error = new IOException("Conexão encerrada pelo adaptador");
                                transport2.queue.put(Transport2.EOF);
                                return;
                            }
                            // Only the n bytes actually read are copied, since the buffer is
                            // reused; a read of 0 gives an empty copy that is skipped.
                            byte[] data = Arrays.copyOf(buffer, n);
                            AppHelper.checkNotNullExpressionValue(data, "copyOf(...)");
                            if (data.length == 0) {
                                continue;
                            }
                            transport2.queue.put(data);
                        } catch (IOException error) {
                            transport2.error = error;
                            transport2.queue.put(Transport2.EOF);
                            return;
                        }
                    }
                // The CsvTripLogger's writer is cast to WorkStarter and asked to start the token's
                // work with the argument 3.
                case 3:
                    ((WorkStarter) ((CsvTripLogger) this.first).writer).startWork((Token) this.second, 3);
                    return;
                default:
                    Runnable runnable = (Runnable) this.first;
                    AppHelper.checkNotNullParameter(runnable, "$command");
                    Releaser releaser = (Releaser) this.second;
                    AppHelper.checkNotNullParameter(releaser, "this$0");
                    // release() runs in finally, so it happens even when the command throws.
                    try {
                        runnable.run();
                        return;
                    } finally {
                        releaser.release();
                    }
            }
        } catch (Throwable thrown) {
            // Catching Throwable here lets checked exceptions such as InterruptedException from
            // queue.put escape run(), which cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from the queue) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast is unchecked and erased, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
