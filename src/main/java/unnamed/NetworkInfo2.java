package unnamed;

/**
 * Base type of the network description attached to a log event; Q0 is the value class.
 */
public abstract class NetworkInfo2 {
}
