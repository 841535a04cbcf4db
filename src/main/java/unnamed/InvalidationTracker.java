/*
 * Detects changed tables through a log table that SQLite triggers mark, and reports them under
 * their own names plus any views built on them. The watched names are fixed at construction. The
 * log table and triggers are created on the first refresh that callback lets through; installed
 * and the synchronized method keep later refreshes from creating them again.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

/**
 * Watches tables through SQLite triggers that mark a table in a log table when its rows change.
 * refresh, when callback allows it, installs the triggers once, then takes and clears the marks and
 * hands the changed tables, with the views over them, to onInvalidated. A table with a shadow
 * table in tableMap is watched through its shadow table.
 */
public final class InvalidationTracker {
    public final Database database;
    public final LinkedHashMap viewMap;
    public final String[] tableNames;
    public final boolean useTempTable;
    public final ObserverCallback onInvalidated;
    public final String[] watched;
    public Callback callback;
    public boolean installed;

    public InvalidationTracker(Database database, LinkedHashMap tableMap, LinkedHashMap viewMap, String[] tableNames, boolean useTempTable, ObserverCallback onInvalidated) {
        this.database = database;
        this.viewMap = viewMap;
        this.tableNames = tableNames;
        this.useTempTable = useTempTable;
        this.onInvalidated = onInvalidated;
        // Slot i holds the table that the triggers actually watch: the shadow table from tableMap,
        // or the table itself when tableMap has no entry.
        this.watched = new String[tableNames.length];
        for (int i = 0; i < tableNames.length; i++) {
            this.watched[i] = (String) tableMap.getOrDefault(tableNames[i], tableNames[i]);
        }
    }

    public synchronized Object refresh(CallerContinuation continuation) {
        // callback must be set before the first refresh; when it answers false, nothing is read or
        // created.
        if (!(Boolean) this.callback.invoke()) {
            return Unit.INSTANCE;
        }
        SQLiteDatabase db = this.database.sqlite;
        if (!this.installed) {
            db.execSQL("CREATE " + (this.useTempTable ? "TEMP " : "") + "TABLE IF NOT EXISTS table_change_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL)");
            for (int i = 0; i < this.watched.length; i++) {
                // Each watched index i becomes table_id i with a cleared mark; INSERT OR IGNORE
                // keeps an existing row for that id as it is.
                db.execSQL("INSERT OR IGNORE INTO table_change_log VALUES (?, 0)", new Object[]{i});
                for (String op : new String[]{"INSERT", "UPDATE", "DELETE"}) {
                    // One trigger per write kind, so inserts, updates and deletes all set the same
                    // row's mark to 1.
                    db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `table_change_" + i + "_" + op + "` AFTER " + op + " ON `" + this.watched[i]
                            + "` BEGIN UPDATE table_change_log SET invalidated = 1 WHERE table_id = " + i + "; END");
                }
            }
            this.installed = true;
        }
        Set<String> changed = new HashSet<>();
        try (Cursor cursor = db.rawQuery("SELECT table_id FROM table_change_log WHERE invalidated = 1", null)) {
            while (cursor.moveToNext()) {
                // table_id is an index into tableNames, so a change seen through a shadow table is
                // reported under the caller's table name.
                changed.add(this.tableNames[cursor.getInt(0)]);
            }
        }
        if (!changed.isEmpty()) {
            // Every mark is reset, not just the ones read, so the next refresh sees only later
            // writes.
            db.execSQL("UPDATE table_change_log SET invalidated = 0");
            // A view is added when any of its tables changed: viewMap {"v": {"a","b"}} with
            // changed {"b"} reports {"b","v"}.
            for (Map.Entry view : (Set<Map.Entry>) this.viewMap.entrySet()) {
                if (!Collections.disjoint((Set) view.getValue(), changed)) {
                    changed.add((String) view.getKey());
                }
            }
            // Called only when at least one table changed.
            this.onInvalidated.invoke(changed);
        }
        return Unit.INSTANCE;
    }
}
