package unnamed;

import android.view.Window;

/**
 * API 26 to 29: the status bar still follows the system UI flags.
 */
public class Api26SystemUiController extends LegacySystemUiController {
    public Api26SystemUiController(Window window, PlatformViewController keyboard) {
        super(window, keyboard);
    }
}
