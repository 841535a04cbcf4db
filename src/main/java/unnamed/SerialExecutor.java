package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs its tasks one after another on executor, one task per dispatch (DispatchRunnable kind 18).
 */
public final class SerialExecutor implements Executor {
    public final Executor executor;
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
    public final AtomicBoolean running = new AtomicBoolean();

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        this.queue.add(task);
        this.executor.execute(new DispatchRunnable(18, this));
    }
}
