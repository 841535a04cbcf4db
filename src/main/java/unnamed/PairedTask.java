package unnamed;

import android.app.Application;

/**
 * A step of an activity relaunch by kind: 2 hands the relaunch token to the callbacks, 3
 * unregisters the callbacks from the application.
 */
public final class PairedTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairedTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (this.kind == 2) {
            ((RecreateCallbacks) this.first).token = this.second;
        } else {
            ((Application) this.first).unregisterActivityLifecycleCallbacks((RecreateCallbacks) this.second);
        }
    }
}
