/*
 * Adapts an SQLiteProgram to StatementBinder, forwarding each bind call and close to the wrapped
 * statement. Indexes follow SQLite binding rules and start at 1.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

public class StatementWrapper implements StatementBinder {
    public final SQLiteProgram statement;

    public StatementWrapper(SQLiteProgram statement) {
        AppHelper.checkNotNullParameter(statement, "delegate");
        this.statement = statement;
    }

    @Override
    public final void close() {
        this.statement.close();
    }

    @Override
    public final void setBytes(int index, byte[] value) {
        this.statement.bindBlob(index, value);
    }

    @Override
    public final void setNull(int index) {
        this.statement.bindNull(index);
    }

    @Override
    public final void setDouble(int index, double value) {
        this.statement.bindDouble(index, value);
    }

    @Override
    public final void setString(int index, String value) {
        // A null value is rejected here, so a SQL NULL has to be bound through setNull.
        AppHelper.checkNotNullParameter(value, "value");
        this.statement.bindString(index, value);
    }

    @Override
    public final void setLong(int index, long value) {
        this.statement.bindLong(index, value);
    }
}
