// Stand-in for WorkManager's generated database, which the code calls through members that the
// published library lacks: one SQLite database, and useTempTable, whether change tracking uses a
// temporary table.
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;

import unnamed.Database;

public final class WorkDatabase_Impl extends Database {
    public final boolean useTempTable;

    public WorkDatabase_Impl(SQLiteDatabase sqlite, boolean useTempTable) {
        super(sqlite);
        this.useTempTable = useTempTable;
    }
}
