package unnamed;

import java.util.Iterator;

/**
 * Supplies a raw Iterator, so callers cast each element themselves.
 */
public interface ItemIterable {
  Iterator iterator();
}
