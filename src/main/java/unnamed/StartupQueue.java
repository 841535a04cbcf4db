package unnamed;

import java.util.ArrayList;

/**
 * Startup tasks in order; a task may set blocker to hold back the rest.
 */
public final class StartupQueue {
    public final ArrayList tasks = new ArrayList();
    public Object blocker;
}
