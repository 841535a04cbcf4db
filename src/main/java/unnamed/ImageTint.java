package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * The tint of an image view's drawable: a color list and a blend mode (null: TintManager.defaultMode).
 */
public final class ImageTint {
    public final ColorStateList list;
    public final PorterDuff.Mode mode;

    public ImageTint(ColorStateList list, PorterDuff.Mode mode) {
        this.list = list;
        this.mode = mode;
    }
}
