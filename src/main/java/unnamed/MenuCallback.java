package unnamed;

import android.view.MenuItem;

/**
 * The callback of a menu: an item was selected, or the menu is being prepared. As a credential
 * selector's callback it also hears that the selector UI failed to launch, which by default is
 * logged.
 */
public interface MenuCallback {
    boolean onMenuItemSelected(MenuPanel menu, MenuItem item);

    void onPrepareMenu(MenuPanel menu);

    default void onError(LaunchError error) {
        ErrorLogger.report(error);
    }
}
