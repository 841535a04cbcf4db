package unnamed;

import android.util.Log;

/** Logs sizes for debugging. */
public final class DebugLog {
    public static void log(String name, float value) {
        Log.d("DebugLog", name + ": " + value);
    }
}
