/*
 * Holds a single TextView reference.
 */
package unnamed;

import android.widget.TextView;

/** Holds a TextView. */
public final class TextViewHolder {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        this.textView = textView;
    }
}
