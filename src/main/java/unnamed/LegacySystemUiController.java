/*
 * Shows and hides the status bar by clearing or setting the decor view's fullscreen flag, and
 * turns on sticky immersive mode; each call changes only its own flag.
 */
package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Before API 30 the status bar follows the decor view's system UI flags.
 */
public class LegacySystemUiController implements SystemUiController {
    public final Window window;
    public final PlatformViewController keyboard;

    public LegacySystemUiController(Window window, PlatformViewController keyboard) {
        this.window = window;
        this.keyboard = keyboard;
    }

    @Override
    public void show() {
        setFlags(View.SYSTEM_UI_FLAG_FULLSCREEN, false);
    }

    @Override
    public void hide() {
        setFlags(View.SYSTEM_UI_FLAG_FULLSCREEN, true);
    }

    @Override
    public void restoreBehavior() {
        setFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, true);
    }

    private void setFlags(int flags, boolean on) {
        View decorView = this.window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        // Reads the current flags first, so the other bits stay: on ORs the flags in, off masks
        // them out.
        decorView.setSystemUiVisibility(on ? visibility | flags : visibility & ~flags);
    }
}
