package unnamed;

/**
 * Runs critical sections one at a time against the event store; EventDatabase is the guard.
 */
public interface TransactionGuard {
}
