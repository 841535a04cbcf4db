package unnamed;

/**
 * Holds one runnable to run once.
 */
public final class PendingRunnableHolder {
    public Runnable pendingRunnable;
}
