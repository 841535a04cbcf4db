package unnamed;

/**
 * Starts once, after something marked it pending.
 */
public abstract class PendingStarter {
    public boolean started;
    public boolean pending;

    public abstract void start();
}
