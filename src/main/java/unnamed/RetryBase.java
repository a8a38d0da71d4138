package unnamed;

/** Base of the retry decision objects (Retry); equality is by class. */
public abstract class RetryBase {
}
