/*
 * Hands a caller the drawable for a resource id, using the given context.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceLoader {
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
