package unnamed;

import android.view.Window;

/** The host of a toolbar's menus in a window: it tells the window callback when a panel closes. */
public final class ToolbarHolder {
    public final Window window;

    public ToolbarHolder(Window window) {
        this.window = window;
    }

    public void handlePanelClosed(MenuPanel menu) {
        Window.Callback callback = this.window.getCallback();
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
