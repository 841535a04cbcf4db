package unnamed;

/** Hears when a menu panel of the toolbar opens or closes. */
public interface PanelListener {
    void onPanelClosed(MenuPanel menu, boolean allMenusAreClosing);

    boolean onMenuOpened(MenuPanel menu);
}
