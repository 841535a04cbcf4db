/*
 * Looks up private activity-thread members by reflection once, at class initialization, and makes
 * each accessible; a failed lookup leaves that field null instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Reflective handles on the activity thread that relaunch an activity below API 28; each is null
 * where the platform lacks it. The relaunch method is looked up on API 26 and 27 only.
 */
public final class RecreateHelper {
    /**
     * Posts to the main looper; RecreateCallbacks uses it to run the queued stop.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field activityThreadField = find(() -> Activity.class.getDeclaredField("mMainThread"));
    public static final Field tokenField = find(() -> Activity.class.getDeclaredField("mToken"));
    /**
     * Both stop signatures are looked up independently, so either or both may be null, and
     * RecreateCallbacks tries the three-argument one first.
     */
    public static final Method stopMethod = find(() -> thread().getDeclaredMethod("performStopActivity", IBinder.class, boolean.class, String.class));
    public static final Method legacyStopMethod = find(() -> thread().getDeclaredMethod("performStopActivity", IBinder.class, boolean.class));
    public static final Method relaunchMethod = Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1 ? null
            : find(() -> thread().getDeclaredMethod("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class,
                    boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class));

    /**
     * Lets lambdas throw checked reflection exceptions, which find then absorbs.
     */
    interface Lookup<T extends AccessibleObject> {
        T get() throws ReflectiveOperationException;
    }

    static Class<?> thread() throws ClassNotFoundException {
        return Class.forName("android.app.ActivityThread");
    }

    /**
     * Catches Throwable, so a missing class, a missing member or a refused setAccessible all yield
     * null.
     */
    static <T extends AccessibleObject> T find(Lookup<T> lookup) {
        try {
            T found = lookup.get();
            found.setAccessible(true);
            return found;
        } catch (Throwable e) {
            return null;
        }
    }
}
