package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The observers of one lifecycle; each event reaches every observer, which may remove itself.
 */
public class Lifecycle {
    public final List<LifecycleObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(LifecycleObserver observer) {
        this.observers.add(observer);
    }

    public void removeObserver(LifecycleObserver observer) {
        this.observers.remove(observer);
    }

    public void handleEvent(LifecycleOwner owner, LifecycleEvent event) {
        for (LifecycleObserver observer : this.observers) {
            observer.onStateChanged(owner, event);
        }
    }
}
