package unnamed;

import android.content.Context;

import java.util.function.Supplier;

/**
 * The app: its context and its data-collection settings. ensureActive fails once it is deleted.
 */
public final class AppContainer {
    public final Context context;
    public final Supplier dataCollectionSettings;
    public boolean deleted;

    public AppContainer(Context context, Supplier dataCollectionSettings) {
        this.context = context;
        this.dataCollectionSettings = dataCollectionSettings;
    }

    public void ensureActive() {
        if (this.deleted) {
            throw new IllegalStateException("The app was deleted");
        }
    }
}
