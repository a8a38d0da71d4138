/*
 * Holds SQL text and an argument array. The bind methods fill the slots, and onEvent replays them
 * into a StatementBinder in order, choosing the setter by each value's runtime type.
 */
package unnamed;

/**
 * A query and its bound arguments, indexed from 1 as in SQLite. acquire sizes it for the
 * arguments; release drops them once the cursor has been read.
 */
public final class SqlQuery implements Notifier {
    public String sql;
    public Object[] args;

    public SqlQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static SqlQuery acquire(int argCount, String sql) {
        AppHelper.checkNotNullParameter(sql, "query");
        return new SqlQuery(sql, argCount);
    }

    public final void bindString(int index, String value) {
        AppHelper.checkNotNullParameter(value, "value");
        // Index 1 maps to slot 0. An index of 0, or one above argCount, throws
        // ArrayIndexOutOfBoundsException.
        this.args[index - 1] = value;
    }

    public final void bindLong(int index, long value) {
        this.args[index - 1] = value;
    }

    public final void bindNull(int index) {
        this.args[index - 1] = null;
    }

    /**
     * After release, onEvent binds nothing until a new query is acquired.
     */
    public final void release() {
        this.args = new Object[0];
    }

    @Override
    public final void onEvent(StatementBinder binder) {
        // A slot that was never bound is still null, so it is bound as null. Every non-Long value
        // is bound through a String cast.
        for (int i = 0; i < this.args.length; i++) {
            Object value = this.args[i];
            if (value == null) {
                binder.setNull(i + 1);
            } else if (value instanceof Long) {
                binder.setLong(i + 1, (Long) value);
            } else {
                binder.setString(i + 1, (String) value);
            }
        }
    }

    @Override
    public final String getLabel() {
        return this.sql;
    }
}
