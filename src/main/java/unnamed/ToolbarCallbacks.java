package unnamed;

/** The toolbar owner's menu callback, told when the menu is prepared. */
public interface ToolbarCallbacks {
    void onPrepareMenu(MenuPanel menu);
}
