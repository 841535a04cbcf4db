package unnamed;

import dev.fluttercommunity.workmanager.BackgroundWorker;

/**
 * Kind 1: ends the worker's run with the other side's answer to its task.
 */
public final class WorkerCallback {
    public final int kind;
    public final BackgroundWorker worker;

    public WorkerCallback(int kind, BackgroundWorker worker) {
        this.kind = kind;
        this.worker = worker;
    }

    public void invoke(Object outcome) {
        BackgroundWorker.stopEngine(this.worker, outcome, 0, 4);
    }
}
