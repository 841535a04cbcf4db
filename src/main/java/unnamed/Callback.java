package unnamed;

import kotlin.Unit;

/**
 * A callback chosen by kind. Kind 4 answers whether a WorkDatabaseTracker may refresh: not while
 * its database is closed in compatibility mode. Other kinds run the target, a Runnable.
 */
public final class Callback {
    public final int kind;
    public final Object target;

    public Callback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object invoke() {
        if (this.kind == 4) {
            Database database = ((WorkDatabaseTracker) this.target).database;
            return !database.isCompatibilityMode() || database.isOpen();
        }
        ((Runnable) this.target).run();
        return Unit.INSTANCE;
    }
}
