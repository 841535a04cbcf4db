/*
 * Decides whether Firebase Messaging auto-init is enabled. initialize reads an explicit setting
 * once, from stored preferences or else manifest meta-data, and subscribes a listener through the
 * event subscriber only when neither source has one. isEnabled runs initialize first, then returns
 * the explicit setting or, lacking one, the app's data collection default, read under that
 * settings object's lock. Both public methods synchronize on this instance, so the one-time read
 * and subscription cannot race.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingAutoInit {
    public final EventSubscriber subscriber;
    /**
     * Assigned only when initialize found no explicit setting, and left null otherwise.
     */
    public AutoInitListener listener;
    public boolean initialized;
    public Boolean autoInitEnabled;
    public final FirebaseMessaging messaging;

    public FirebaseMessagingAutoInit(FirebaseMessaging firebaseMessaging, EventSubscriber eventSubscriber) {
        this.messaging = firebaseMessaging;
        this.subscriber = eventSubscriber;
    }

    public final synchronized void initialize() {
        if (this.initialized) {
            return;
        }
        this.autoInitEnabled = readEnabled();
        // Null means neither source held a value, and only then is a listener created and
        // subscribed.
        if (this.autoInitEnabled == null) {
            AutoInitListener autoInitListener = new AutoInitListener(this);
            this.listener = autoInitListener;
            ((EventDispatcher) this.subscriber).subscribe(autoInitListener);
        }
        // Set even after subscribing, so later calls return at once and never subscribe a second
        // listener.
        this.initialized = true;
    }

    public final synchronized boolean isEnabled() {
        boolean enabled;
        initialize();
        Boolean setting = this.autoInitEnabled;
        if (setting != null) {
            enabled = setting;
        } else {
            AppContainer app = this.messaging.app;
            app.ensureActive();
            DataCollectionSettings settings = (DataCollectionSettings) app.dataCollectionSettings.get();
            synchronized (settings) {
                enabled = settings.defaultEnabled;
            }
        }
        return enabled;
    }

    // Reads the stored preference first, then the manifest meta-data; null when neither is set.
    public final Boolean readEnabled() {
        AppContainer app = this.messaging.app;
        app.ensureActive();
        Context context = app.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("auto_init")) {
            // A stored value wins over the manifest, and the false default never applies because
            // contains was checked first.
            return sharedPreferences.getBoolean("auto_init", false);
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // Without GET_META_DATA, metaData would be null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    BaseBundle metaData = applicationInfo.metaData;
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }
}
