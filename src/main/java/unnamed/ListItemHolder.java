/*
 * Looks up five child views of a list row once, in the constructor, and keeps them in final fields
 * for later use: two text views and three image views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import school.zendegi.R;

public final class ListItemHolder {
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final ImageView secondaryIcon;
    public final ImageView editQuery;

    /**
     * Four lookups use the platform ids text1, text2, icon1 and icon2, and the last uses the app's
     * edit_query id; findViewById returns null for an id missing from the layout, so any field may
     * be null.
     */
    public ListItemHolder(View view) {
        this.title = view.findViewById(android.R.id.text1);
        this.subtitle = view.findViewById(android.R.id.text2);
        this.icon = view.findViewById(android.R.id.icon1);
        this.secondaryIcon = view.findViewById(android.R.id.icon2);
        this.editQuery = view.findViewById(R.id.edit_query);
    }
}
