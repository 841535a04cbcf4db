package unnamed;

import android.view.View;

/**
 * A native view shown inside the app's UI.
 */
public interface EmbeddedView {
    View getView();

    void dispose();
}
