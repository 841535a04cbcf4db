/*
 * Lifecycle callbacks that record whether one activity started or was destroyed and, on a matching
 * pause, post a reflective stop through RecreateHelper's handles.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches an activity across its relaunch. When it was destroyed without starting again and an
 * activity with the relaunch token pauses, that activity's stop is queued, once, as the platform
 * skips it.
 */
public final class RecreateCallbacks implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    /**
     * Set by PairedTask kind 2; while it is null, no pause can queue a stop.
     */
    public Object token;
    public boolean started;
    public boolean destroyed;
    public boolean stopQueued;

    public RecreateCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The |= keeps started true once it is set; after destruction this.activity is null, so no
        // later start matches.
        this.started |= activity == this.activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            // The token is read into a local so that the check and the posted stop use one value;
            // it must be the very object held in the paused activity's token field.
            Object token = this.token;
            if (this.destroyed && !this.started && !this.stopQueued && token != null && token == RecreateHelper.tokenField.get(activity)) {
                this.stopQueued = true;
                Object thread = RecreateHelper.activityThreadField.get(activity);
                // Posting at the front of the queue makes the stop run before messages already
                // waiting on the main looper.
                RecreateHelper.mainHandler.postAtFrontOfQueue(() -> {
                    try {
                        // The three-argument stop, with reason "recreate", is preferred; the
                        // two-argument form is the fallback.
                        if (RecreateHelper.stopMethod != null) {
                            RecreateHelper.stopMethod.invoke(thread, token, false, "recreate");
                        } else {
                            RecreateHelper.legacyStopMethod.invoke(thread, token, false);
                        }
                    } catch (ReflectiveOperationException e) {
                        ErrorLogger.report(e);
                    }
                });
            }
        } catch (IllegalAccessException e) {
            ErrorLogger.report(e);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the watched activity counts; its reference is dropped here.
        if (activity == this.activity) {
            this.activity = null;
            this.destroyed = true;
        }
    }
}
