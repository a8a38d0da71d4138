package unnamed;

import java.util.AbstractList;

/**
 * Base of the repeated-field lists: writable until frozen with the message that owns them.
 */
public abstract class BaseProtoList extends AbstractList implements RandomAccessList {
    public boolean mutable = true;

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
