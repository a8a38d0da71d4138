package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs each command at once on the calling thread, for listeners that only hand a result on.
 */
public final class InlineExecutor implements Executor {
    public static final InlineExecutor INSTANCE = new InlineExecutor();

    private InlineExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }

    @Override
    public String toString() {
        return "DirectExecutor";
    }
}
