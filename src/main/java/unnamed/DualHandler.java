package unnamed;

/**
 * Combines PrimaryHandler and SecondaryHandler and adds no methods of its own.
 */
public interface DualHandler extends Completion, SecondaryHandler {
}
