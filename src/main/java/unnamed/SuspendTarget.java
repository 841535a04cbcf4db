package unnamed;

import java.util.concurrent.Executor;

/**
 * Where an awaited operation runs.
 */
public interface SuspendTarget extends Executor {
}
