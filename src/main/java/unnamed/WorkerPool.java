package unnamed;

/**
 * One worker thread that is started, sent tasks and quit.
 */
public interface WorkerPool {
    void start();

    void quit();

    void post(WorkerTask task);
}
