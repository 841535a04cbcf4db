/*
 * Tracks table changes for WorkDatabase_Impl and tells registered observers which of their tables
 * changed. An InvalidationTracker detects the changes and reports changed table names back to
 * notifyInvalidatedObservers through a callback. Observers live in a LinkedHashMap from each
 * Consumer to the set of tables it watches, and that map is guarded by lock. awaitRefresh lets a
 * coroutine caller run the tracker's refresh.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

import kotlin.Unit;

public final class WorkDatabaseTracker {
    public final InvalidationTracker invalidationTracker;
    public final ReentrantLock lock;
    public final WorkDatabase_Impl database;
    public final LinkedHashMap observers;
    public final Task refreshTask;
    public final Task invalidateTask;
    public final KeyboardHandler queries;
    public final Object monitor;

    public WorkDatabaseTracker(WorkDatabase_Impl database, LinkedHashMap tableMap, LinkedHashMap viewMap, String... tableNames) {
        this.database = database;
        // The callback is given this tracker along with notifyInvalidatedObservers's name and
        // descriptor; that method receives the changed tables.
        this.invalidationTracker = new InvalidationTracker(database, tableMap, viewMap, tableNames, database.useTempTable, new ObserverCallback(1, this, WorkDatabaseTracker.class, "notifyInvalidatedObservers", "notifyInvalidatedObservers(Ljava/util/Set;)V", 0, 0));
        this.observers = new LinkedHashMap();
        this.lock = new ReentrantLock();
        this.refreshTask = new Task(8, this);
        this.invalidateTask = new Task(9, this);
        this.queries = new KeyboardHandler(database);
        this.monitor = new Object();
        this.invalidationTracker.callback = new Callback(4, this);
    }

    public final Object awaitRefresh(CallerContinuation continuation) {
        Database database = this.database;
        // Refresh is skipped only when the database is in compatibility mode and not yet open; in
        // every other case it runs.
        if (!database.isCompatibilityMode() || database.isOpen()) {
            Object result = this.invalidationTracker.refresh(continuation);
            // A suspended marker is returned as is so the caller resumes later; any completed
            // result is replaced by Unit.
            if (result == CoroutineSingletons.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Hands each observer, a Consumer kept with the Set of tables it watches, the changed tables
     * among them.
     */
    public final void notifyInvalidatedObservers(Set tables) {
        ArrayList<Map.Entry> entries;
        this.lock.lock();
        try {
            // Entries are copied under the lock, and the lock is released before any Consumer
            // runs. Callbacks therefore run without it, and changes to the map during dispatch do
            // not affect this pass.
            entries = new ArrayList<>(this.observers.entrySet());
        } finally {
            this.lock.unlock();
        }
        for (Map.Entry entry : entries) {
            // The watched set is copied before retainAll so the stored registration is not
            // trimmed. For example, watching {A, B} when {B, C} changed delivers {B}, and watching
            // {A} delivers nothing.
            Set changed = new HashSet((Set) entry.getValue());
            changed.retainAll(tables);
            if (!changed.isEmpty()) {
                ((Consumer) entry.getKey()).accept(changed);
            }
        }
    }
}
