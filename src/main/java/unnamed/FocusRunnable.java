package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Kind 18, the only one: shows the soft keyboard for the focused view. */
public final class FocusRunnable implements Runnable {
    public final int kind;
    public final View view;

    public FocusRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        ((InputMethodManager) this.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.view, 0);
    }
}
