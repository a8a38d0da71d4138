package unnamed;

/**
 * The runtime's scheduler role: takes events to store and schedule for upload (ServiceFactory).
 */
public interface EventStore {
}
