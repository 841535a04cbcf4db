package unnamed;

/**
 * A job of a WorkDatabaseTracker chosen by kind: 8 its refresh, 9 its invalidation.
 */
public final class Task {
    public final int kind;
    public final WorkDatabaseTracker target;

    public Task(int kind, WorkDatabaseTracker target) {
        this.kind = kind;
        this.target = target;
    }
}
