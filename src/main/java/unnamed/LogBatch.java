package unnamed;

/**
 * Base type of a batch of log requests; BatchedLogRequest is the value class.
 */
public abstract class LogBatch {
}
