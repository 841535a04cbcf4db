package unnamed;

import school.zendegi.R;

public final class StyleableAttrs {
    /**
     * android:src, srcCompat, tint, tintMode.
     */
    public static final int[] imageViewAttrs = R.styleable.ImageView;
}
