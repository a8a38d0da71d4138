/*
 * One class with four roles, chosen by the constructor and recorded in kind, which decides what
 * source and store hold. Kind 0 wraps a WorkDatabase_Impl, kinds 1 and 2 keep an ArrayList of
 * strings, and kind 3 keeps a PendingCalls and a ResultSource. Methods cast store to the type they
 * expect, so addKeyValue and snapshot need kind 1 or 2 and tagsFor needs kind 0. Only kind 2 turns
 * its key=value entries into a readable toString.
 */
package unnamed;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class WorkSpecHelper {
    public final int kind;
    public final Object source;
    public final Object store;

    public WorkSpecHelper(PendingCalls recordSource, ResultSource recordStore) {
        this.kind = 3;
        this.source = recordSource;
        this.store = recordStore;
    }

    /**
     * Appends a key=value entry; e.g. addKeyValue(5, "x") adds "x=5", and a null value becomes
     * "null" through String.valueOf.
     */
    public void addKeyValue(Object obj, String str) {
        String concatThree = CommonUtils.concatThree(str, "=", String.valueOf(obj));
        ((ArrayList) this.store).add(concatThree);
    }

    /**
     * Returns a copy made while holding the list's lock, so later additions do not change it; an
     * empty list returns the shared immutable EMPTY_LIST instead.
     */
    public List snapshot() {
        if (!((ArrayList) this.store).isEmpty()) {
            synchronized (((ArrayList) this.store)) {
                return new ArrayList((ArrayList) this.store);
            }
        }
        return Collections.EMPTY_LIST;
    }

    public ArrayList tagsFor(String workSpecId) {
        // One bind argument; in finally the cursor is closed and the query released, even if
        // reading fails.
        SqlQuery query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        query.bindString(1, workSpecId);
        WorkDatabase database = (WorkDatabase_Impl) this.store;
        // Rejects a query from the main thread before anything is read.
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        ArrayList tags;
        try {
            tags = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return tags;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                // Kind 2 prints the source's simple class name followed by the entries, e.g.
                // Foo{a=1, b=2}.
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.source.getClass().getSimpleName());
                sb.append('{');
                int size = ((ArrayList) this.store).size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) ((ArrayList) this.store).get(i));
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public WorkSpecHelper(Object obj) {
        this.kind = 2;
        this.source = obj;
        this.store = new ArrayList();
    }

    public WorkSpecHelper(WorkDatabase_Impl workDatabase) {
        this.kind = 0;
        this.store = workDatabase;
        this.source = new InsertAdapter(workDatabase, 6);
        new SqlStatement(workDatabase, 20);
    }

    public WorkSpecHelper() {
        this.kind = 1;
        this.store = new ArrayList();
        this.source = new HashMap();
        new HashMap();
    }
}
