package unnamed;

import java.util.concurrent.Executor;

/**
 * Common supertype for Executor implementations that declares no members itself.
 */
public abstract class ExecutorBase implements Executor {
}
