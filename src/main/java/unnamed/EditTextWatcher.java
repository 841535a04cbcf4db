package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Kind 0 keeps the caret of a growing multi-line field in sight: after each change the field
 * scrolls to where the selection ends.
 */
public final class EditTextWatcher implements TextWatcher {
    public final int kind;
    public final EditText editText;

    public EditTextWatcher(int kind, EditText editText) {
        this.kind = kind;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int end = this.editText.getSelectionEnd();
        if (end >= 0) {
            this.editText.bringPointIntoView(end);
        }
    }
}
