package unnamed;

import android.view.Menu;

/** A menu of the toolbar. Its controller is its root menu; hiding a menu closes it. */
public interface MenuPanel extends Menu {
    default MenuPanel getController() {
        return this;
    }

    /** A menu is shown by its host, so only hiding acts here. */
    default void setVisible(boolean visible) {
        if (!visible) {
            close();
        }
    }
}
