package unnamed;

import java.io.Closeable;

public final class CloseUtils {
    /**
     * Closes on a failure path; an error while closing is added to cause as suppressed, so cause
     * stays the one thrown.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
