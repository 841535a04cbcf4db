package unnamed;

import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class TintApplier {
    /**
     * Filters the drawable with the tint's color for the view's drawable state.
     */
    public static void apply(Drawable drawable, ImageTint tint, int[] state) {
        int color = tint.list.getColorForState(state, tint.list.getDefaultColor());
        drawable.setColorFilter(new PorterDuffColorFilter(color, tint.mode != null ? tint.mode : TintManager.defaultMode));
    }
}
