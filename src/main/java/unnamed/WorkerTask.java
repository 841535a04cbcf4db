package unnamed;

/**
 * Work for a WorkerPool.
 */
public final class WorkerTask {
    public final Runnable runnable;

    public WorkerTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
