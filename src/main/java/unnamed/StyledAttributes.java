/*
 * Wraps a TypedArray that obtain fills from the context's theme. Callers read colors from it and
 * must call recycle once they are done.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * The styled attributes of a view; recycle when done.
 */
public final class StyledAttributes {
    public final TypedArray array;

    /**
     * The constructor is private, so obtain is the only way to get an instance.
     */
    private StyledAttributes(TypedArray array) {
        this.array = array;
    }

    public static StyledAttributes obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        // A defStyleRes of 0 leaves the set, defStyleAttr and the theme as the only sources of
        // values.
        return new StyledAttributes(context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    public ColorStateList getColorStateList(int index) {
        return array.getColorStateList(index);
    }

    public void recycle() {
        // The array must not be read after this call.
        array.recycle();
    }
}
