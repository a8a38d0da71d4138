/*
 * Maps kind to one of a fixed set of SQL write statements and caches a single compiled copy per
 * instance. An inUse flag guards that copy. execute acquires a statement, clears and binds it,
 * runs it and releases it in a finally block, so the flag is reset even when binding or running
 * throws.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A write statement the work database runs often; kind picks the SQL. It is compiled once and
 * reused: acquire hands it out (a fresh one if it is already in use), release gives it back.
 */
public final class SqlStatement {
    public final WorkDatabase database;
    public final int kind;
    /**
     * True while the cached statement is handed out. acquire sets it and release clears it.
     */
    public final AtomicBoolean inUse = new AtomicBoolean(false);
    public SqliteStatementWrapper statement;

    public SqlStatement(WorkDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    public final String createQuery() {
        switch (this.kind) {
            case 1: return "DELETE FROM workspec WHERE id=?";
            case 2: return "DELETE from WorkProgress where work_spec_id=?";
            case 3: return "DELETE FROM WorkProgress";
            case 5: return "UPDATE workspec SET state=? WHERE id=?";
            case 6: return "UPDATE workspec SET output=? WHERE id=?";
            case 7: return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
            case 8: return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
            case 10: return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 11: return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            case 12: return "UPDATE workspec SET state=0, schedule_requested_at=-1 WHERE state=1";
            case 13: return "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 14: return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 20: return "DELETE FROM worktag WHERE work_spec_id=?";
            // Kinds missing from the switch, such as 4 or 9, throw. The exception surfaces from
            // acquire before anything is compiled.
            default: throw new IllegalArgumentException("Unknown statement kind " + this.kind);
        }
    }

    public final SqliteStatementWrapper acquire() {
        // The database's main-thread check runs before any statement is compiled.
        this.database.assertNotMainThread();
        // Only one caller at a time gets the cached statement. A second caller that arrives while
        // it is in use compiles a throwaway statement, and that statement is never stored.
        if (this.inUse.compareAndSet(false, true)) {
            if (this.statement == null) {
                this.statement = this.database.compileStatement(createQuery());
            }
            return this.statement;
        }
        return this.database.compileStatement(createQuery());
    }

    public final void release(SqliteStatementWrapper released) {
        // A throwaway statement is not the cached one, so releasing it leaves inUse set by its
        // owner untouched.
        if (released == this.statement) {
            this.inUse.set(false);
        }
    }

    /** Binds args (String, Long, byte[] or null) from index 1, runs the update and releases. */
    public final int execute(Object... args) {
        SqliteStatementWrapper stmt = acquire();
        try {
            // The cached statement keeps bindings from its last use. Clearing them stops an old
            // value from lingering in a slot the current args do not cover.
            stmt.statement2.clearBindings();
            for (int i = 0; i < args.length; i++) {
                Object value = args[i];
                if (value == null) {
                    stmt.setNull(i + 1);
                } else if (value instanceof Long || value instanceof Integer) {
                    stmt.setLong(i + 1, ((Number) value).longValue());
                } else if (value instanceof byte[]) {
                    stmt.setBytes(i + 1, (byte[]) value);
                } else {
                    // Any other type goes through a String cast, which throws ClassCastException
                    // for unsupported values. The finally block still releases.
                    stmt.setString(i + 1, (String) value);
                }
            }
            return stmt.runUpdateDelete();
        } finally {
            release(stmt);
        }
    }
}
