package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Reading a future that is known to be done.
 */
public final class FutureValues {
    private FutureValues() {
    }

    /**
     * The future's value; its failure comes as ExecutionException. An interrupt while reading is
     * not lost: the thread's interrupt flag is set again afterwards.
     */
    public static Object getDone(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
