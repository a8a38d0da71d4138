package unnamed;

/**
 * The runtime's start-up role, kept by EventScheduler (SupportModule).
 */
public interface TimeSource {
}
