/*
 * Shows and hides the status bar, and sets its swipe behavior, through the window's insets
 * controller. That controller is fetched afresh on every call.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * From API 30 the window's insets controller shows and hides the status bar.
 */
public class Api30SystemUiController implements SystemUiController {
    public final Window window;
    public final PlatformViewController keyboard;

    public Api30SystemUiController(Window window, PlatformViewController keyboard) {
        this.window = window;
        this.keyboard = keyboard;
    }

    @Override
    public void show() {
        // Only status bars are affected; the navigation bar keeps its state.
        this.window.getInsetsController().show(WindowInsets.Type.statusBars());
    }

    @Override
    public void hide() {
        this.window.getInsetsController().hide(WindowInsets.Type.statusBars());
    }

    @Override
    public void restoreBehavior() {
        // After this, bars hidden by hide() reappear briefly when the user swipes from the screen
        // edge, then hide again.
        this.window.getInsetsController()
                .setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
