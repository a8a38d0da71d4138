package unnamed;

import java.util.Collection;

/**
 * Declares Collection only; subclasses supply every method.
 */
public abstract class CollectionBase implements Collection {}
