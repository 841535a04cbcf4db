package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The keyboard follows the field's focus: it opens when the field gains focus and closes when it
 * loses it.
 */
public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final EditText editText;

    public EditTextFocusListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) this.editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            imm.showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        }
    }
}
