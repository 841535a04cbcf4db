package unnamed;

import android.util.Log;

/**
 * Reports errors to the log. Neither method throws: the caller decides what follows.
 */
public final class ErrorLogger {
    public static void fail(String message) {
        Log.e("ErrorLogger", message);
    }

    public static void report(Throwable error) {
        Log.e("ErrorLogger", String.valueOf(error.getMessage()), error);
    }
}
