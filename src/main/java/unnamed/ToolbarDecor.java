package unnamed;

import android.widget.PopupWindow;

/** The toolbar's overflow presenter: its root menu, the popup it shows, and its panel listener. */
public final class ToolbarDecor {
    public final MenuPanel menu;
    public final PopupWindow popup;
    public final PanelListener listener;

    public ToolbarDecor(MenuPanel menu, PopupWindow popup, PanelListener listener) {
        this.menu = menu;
        this.popup = popup;
        this.listener = listener;
    }

    public boolean isShowing() {
        return this.popup.isShowing();
    }

    public void dismissPopup() {
        this.popup.dismiss();
    }
}
