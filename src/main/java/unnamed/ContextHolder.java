package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

/** The context whose cache folder gets the resized images. */
public final class ContextHolder extends ContextWrapper {
    public ContextHolder(Context context) {
        super(context);
    }
}
