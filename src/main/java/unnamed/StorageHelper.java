package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Gives the media store queries their context, and runs the slow work off the main thread.
 */
public final class StorageHelper {
    public final Context context;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public StorageHelper(Context context) {
        this.context = context;
    }
}
