package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The event bus: each published event reaches every subscribed handler, as DispatchRunnable kind
 * 28 run on the bus's executor.
 */
public final class EventDispatcher implements EventSubscriber {
    public final Executor executor;
    public final LinkedHashMap<AutoInitHolder, Executor> handlers = new LinkedHashMap<>();

    public EventDispatcher(Executor executor) {
        this.executor = executor;
    }

    public synchronized void subscribe(AutoInitHolder handler) {
        this.handlers.put(handler, this.executor);
    }

    public synchronized void publish(EntryOwner event) {
        for (Map.Entry<AutoInitHolder, Executor> entry : this.handlers.entrySet()) {
            entry.getValue().execute(new DispatchRunnable(entry, event));
        }
    }
}
