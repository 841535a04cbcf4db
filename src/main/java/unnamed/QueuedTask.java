/*
 * Wraps one runnable so that it can be queued as a value.
 */
package unnamed;

public final class QueuedTask {
    public final Runnable runnable;

    public QueuedTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
