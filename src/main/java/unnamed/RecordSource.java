/*
 * Returns the records that match a selection, ordered and limited, or throws NoDataException.
 */
package unnamed;

import java.util.ArrayList;

public interface RecordSource {
    ArrayList query(String selection, String orderBy, long limit) throws NoDataException;
}
