package unnamed;

import java.util.concurrent.Callable;

/**
 * Work whose result a coroutine awaits.
 */
public interface Operation extends Callable {
}
