/*
 * Receives each lifecycle event together with the owner it happened to.
 */
package unnamed;

public interface LifecycleObserver {
    void onStateChanged(LifecycleOwner owner, LifecycleEvent event);
}
