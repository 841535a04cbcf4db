package unnamed;

/**
 * A step of a WorkDatabaseTracker by kind, 8 refresh and 9 invalidation, kept by the tracker;
 * nothing in the app runs them.
 */
public final class Task {
    public final int kind;
    public final WorkDatabaseTracker target;

    public Task(int kind, WorkDatabaseTracker target) {
        this.kind = kind;
        this.target = target;
    }
}
