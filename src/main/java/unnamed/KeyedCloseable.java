/*
 * Abstract dispatcher type that must also be closeable; it adds no members of its own.
 */
package unnamed;

import java.io.Closeable;

public abstract class KeyedCloseable extends CoroutineDispatcher implements Closeable, AutoCloseable {
}
