package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * A SQLite database that invalidation trackers watch. In compatibility mode it may be closed while
 * tracked.
 */
public abstract class Database {
    public final SQLiteDatabase sqlite;
    public boolean compatibilityMode;

    public Database(SQLiteDatabase sqlite) {
        this.sqlite = sqlite;
    }

    public boolean isCompatibilityMode() {
        return this.compatibilityMode;
    }

    public boolean isOpen() {
        return this.sqlite.isOpen();
    }
}
