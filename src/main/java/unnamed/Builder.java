package unnamed;

/**
 * Base of the Play services client builders (ClientBuilder, DefaultSink, AbstractTransport),
 * which create an API's client.
 */
public abstract class Builder {
}
