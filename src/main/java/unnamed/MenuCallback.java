package unnamed;

import android.view.MenuItem;

/** The callback of a menu: an item was selected, or the menu is being prepared. */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuPanel menu, MenuItem item);

    void onPrepareMenu(MenuPanel menu);
}
