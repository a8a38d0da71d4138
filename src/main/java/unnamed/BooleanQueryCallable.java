/*
 * Runs a SQL query and turns the first column of its first row into a Boolean, closing the cursor
 * on every path.
 */
package unnamed;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class BooleanQueryCallable implements Callable {
    public final WorkSpecDao database;

    public final SqlQuery query;

    public BooleanQueryCallable(WorkSpecDao dao, SqlQuery query) {
        this.database = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = database.database.query(query);
        Boolean flag;
        try {
            boolean moved = cursor.moveToFirst();
            if (moved) {
                int value = cursor.getInt(0);
                // Any nonzero value counts as true, e.g. 3 gives TRUE; a result with no rows gives
                // FALSE.
                flag = value != 0 ? Boolean.TRUE : Boolean.FALSE;

            } else {
                flag = Boolean.FALSE;

            }
            return flag;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The query is released only at finalization, so call can run it more than once before
        // then.
        query.release();
    }
}
