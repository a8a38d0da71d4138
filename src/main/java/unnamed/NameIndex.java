package unnamed;

import java.util.Set;

/**
 * Descriptors that keep the set of their element names, so formats can test a name without a
 * lookup per element.
 */
public interface NameIndex {
    Set getIndexNames();
}
