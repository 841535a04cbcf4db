/*
 * Gives tinting its fallback blend mode, SRC_IN, used when a tint has no mode.
 */
package unnamed;

import android.graphics.PorterDuff;

public final class TintManager {
    public static final PorterDuff.Mode defaultMode = PorterDuff.Mode.SRC_IN;
}
