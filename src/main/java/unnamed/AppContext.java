package unnamed;

import android.content.Context;

/**
 * The application context, set by the start for code that has no other way to reach it.
 */
public final class AppContext {
    public static Context context;
}
