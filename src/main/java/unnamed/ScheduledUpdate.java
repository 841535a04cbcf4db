package unnamed;

/**
 * An update that was scheduled; runUpdate runs it.
 */
public interface ScheduledUpdate {
    void update();

    static void runUpdate(ScheduledUpdate scheduled) {
        scheduled.update();
    }
}
