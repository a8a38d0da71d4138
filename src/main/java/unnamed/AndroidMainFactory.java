package unnamed;

/**
 * The provider of the main-thread dispatcher, as a service lookup would find it. MainDispatcherLoader
 * takes the first one found and builds the dispatcher on the main looper itself.
 */
public final class AndroidMainFactory {
    @Override
    public String toString() {
        return "AndroidDispatcherFactory";
    }
}
