package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * A List marked RandomAccess, so index-based loops over it are expected to be cheap.
 */
public interface RandomAccessList extends List, RandomAccess {
    RandomAccessList sliceFrom(int i);
}
