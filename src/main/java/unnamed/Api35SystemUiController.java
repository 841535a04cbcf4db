package unnamed;

import android.view.Window;

/**
 * API 35 and later: the insets controller, as from API 30.
 */
public class Api35SystemUiController extends Api30SystemUiController {
    public Api35SystemUiController(Window window, PlatformViewController keyboard) {
        super(window, keyboard);
    }
}
