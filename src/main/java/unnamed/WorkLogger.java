package unnamed;

import android.util.Log;

/**
 * The work manager's logger: prefixed tags, and errors logged with their cause.
 */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    public static String makeTag(String tag) {
        return LogTags.prefixedTag(tag);
    }

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
