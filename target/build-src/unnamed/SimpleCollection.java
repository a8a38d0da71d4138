package unnamed;

import java.util.Collection;

/**
 * Abstract base; every Collection method is left to subclasses.
 */
public abstract class SimpleCollection implements Collection {
}
