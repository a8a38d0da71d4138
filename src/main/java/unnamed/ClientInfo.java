package unnamed;

/**
 * Base type of the client description sent with each log request; the encoders are registered
 * for it and for each concrete class.
 */
public abstract class ClientInfo {
}
