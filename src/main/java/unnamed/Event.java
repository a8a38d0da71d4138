package unnamed;

/**
 * Base type of a log event in a request; LogEvent is the value class.
 */
public abstract class Event {
}
