package unnamed;

import android.util.Log;

/**
 * fail stops the caller with an IllegalStateException carrying the message; report only logs,
 * and the caller decides what follows.
 */
public final class ErrorLogger {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(Throwable error) {
        Log.e("ErrorLogger", String.valueOf(error.getMessage()), error);
    }
}
