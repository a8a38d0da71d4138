/*
 * Keeps a typed SQLiteStatement beside the base wrapper, so runUpdateDelete can return the number
 * of rows an UPDATE or DELETE changed.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class SqliteStatementWrapper extends StatementWrapper implements StatementBinder {
    public final SQLiteStatement statement2;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement2 = statement;
    }

    public final int runUpdateDelete() {
        return this.statement2.executeUpdateDelete();
    }
}
