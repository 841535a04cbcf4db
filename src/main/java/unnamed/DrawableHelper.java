package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableHelper {
    /**
     * Gives the drawable its own state, so tinting it leaves other users of the resource alone.
     */
    public static void prepare(Drawable drawable) {
        drawable.mutate();
    }

    /**
     * The blend mode of a tintMode attribute value, or the default for an unknown one.
     */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            default: return defaultMode;
        }
    }
}
