package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public final class ViewAttributeSaver {
    /**
     * Keeps the attributes a view was inflated with for the layout inspector (API 29 and up).
     */
    public static void saveAttributeData(View view, Context context, int[] attrs, AttributeSet set, TypedArray array, int defStyleAttr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.saveAttributeDataForStyleable(context, attrs, set, array, defStyleAttr, 0);
        }
    }
}
