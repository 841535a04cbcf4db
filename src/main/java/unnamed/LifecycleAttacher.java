/*
 * Registers the config's provider with a FragmentHost under a tag while observing a Lifecycle.
 * Only one attachment is allowed until the lifecycle is destroyed.
 */
package unnamed;

public final class LifecycleAttacher implements LifecycleObserver {
    public final FragmentConfig config;
    public boolean attached = false;
    public final String tag;

    public LifecycleAttacher(String tag, FragmentConfig config) {
        this.tag = tag;
        this.config = config;
    }

    @Override // unnamed.LifecycleObserver
    public void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        // On destroy it stops observing and clears the flag, so a later attach can run again.
        if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
            this.attached = false;
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    public void attach(FragmentHost fragmentHost, Lifecycle lifecycle) {
        // A second attach before ON_DESTROY is reported through ErrorLogger.fail instead of
        // registering twice.
        if (!this.attached) {
            this.attached = true;
            lifecycle.addObserver(this);
            fragmentHost.registerProvider(this.tag, this.config.provider);
        } else {
            ErrorLogger.fail("Already attached to lifecycleOwner");
        }
    }
}
