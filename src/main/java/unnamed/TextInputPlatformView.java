/*
 * Builds an EditText embedded view configured from an optional parameter map covering id, text,
 * font, font size, colors, line limits and maximum length. Each key is used only when its value
 * has the expected type. A missing entry, a null map or a wrong type falls back to a default. The
 * EditText is created and its listeners attached before styling, and the initial text is set last.
 * dispose clears the text and its spans and swallows any failure.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Map;

public final class TextInputPlatformView implements EmbeddedView {
    public final Context context;
    public final EditText editText;
    /**
     * Taken from the map's string id when present, otherwise from the numeric id as text.
     */
    public final String viewId;
    public ChannelBinding channel;

    @Override
    public final View getView() {
        return this.editText;
    }

    public TextInputPlatformView(Context context, int id, Map params) {
        Object idValue;
        String idString;
        Object textValue;
        String text;
        Object fontValue;
        Float fontSize;
        int textColor;
        int selectionColor;
        int handleColor;
        Object fontSizeValue;
        String font;
        Object textColorValue;
        Float parsedFontSize;
        Object selectionColorValue;
        int minLines;
        Object handleColorValue;
        int maxLines;
        Object minLinesValue;
        Object maxLinesValue;
        Integer maxLength;
        Object maxLengthValue;
        // A null context fails here with a NullPointerException before anything is built.
        context.getClass();
        this.context = context;
        if (params != null) {
            idValue = params.get("id");
        } else {
            idValue = null;
        }
        if (idValue instanceof String) {
            idString = (String) idValue;
        } else {
            idString = null;
        }
        // Example: with no string id and an id of 7, viewId becomes "7".
        this.viewId = idString == null ? String.valueOf(id) : idString;
        EditText editText = new EditText(context);
        // The field fills its parent's width and grows in height with its content.
        editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Padding is 20 pixels on the left and right and none above or below.
        editText.setPadding(20, 0, 20, 0);
        // The text class with the multi-line flag allows line breaks within the minimum and
        // maximum line limits set below.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // The first strong character sets the direction.
        editText.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
        // Listeners are attached before the final setText, so the watcher also sees the initial
        // text.
        editText.addTextChangedListener(new EditTextWatcher(0, editText));
        editText.setOnFocusChangeListener(new EditTextFocusListener(editText));
        this.editText = editText;
        if (params != null) {
            textValue = params.get("text");
        } else {
            textValue = null;
        }
        if (textValue instanceof String) {
            text = (String) textValue;
        } else {
            text = null;
        }
        // Missing or non-string text becomes empty, so setText always gets a non-null value.
        if (text == null) {
            text = "";
        }
        if (params != null) {
            fontValue = params.get("font");
        } else {
            fontValue = null;
        }
        if (fontValue instanceof String) {
            font = (String) fontValue;
        } else {
            font = null;
        }
        if (params != null) {
            fontSizeValue = params.get("fontSize");
        } else {
            fontSizeValue = null;
        }
        // Only a Double is accepted, so an Integer font size is ignored and the 17 default is
        // used. Example: 14.5 becomes 14.5f.
        if (fontSizeValue instanceof Double) {
            parsedFontSize = Float.valueOf((float) ((Number) fontSizeValue).doubleValue());
        } else {
            parsedFontSize = null;
        }
        if (parsedFontSize != null) {
            fontSize = parsedFontSize;
        } else {
            fontSize = Float.valueOf(17.0f);
        }
        if (params != null) {
            textColorValue = params.get("textColor");
        } else {
            textColorValue = null;
        }
        // Both Integer and Long are accepted. A Long is narrowed to its low 32 bits, so an ARGB
        // value such as 0xFF112233 sent as a Long still yields the same color int.
        if (textColorValue instanceof Integer) {
            textColor = ((Number) textColorValue).intValue();
        } else if (textColorValue instanceof Long) {
            textColor = (int) ((Number) textColorValue).longValue();
        } else {
            textColor = Color.BLACK;
        }
        if (params != null) {
            selectionColorValue = params.get("selectionColor");
        } else {
            selectionColorValue = null;
        }
        if (selectionColorValue instanceof Integer) {
            selectionColor = ((Number) selectionColorValue).intValue();
        } else if (selectionColorValue instanceof Long) {
            selectionColor = (int) ((Number) selectionColorValue).longValue();
        } else {
            // The handle color below uses the same default.
            selectionColor = Color.GREEN;
        }
        if (params != null) {
            handleColorValue = params.get("selectionHandleColor");
        } else {
            handleColorValue = null;
        }
        // Parsed the same way as the text color and defaulting to green. This color tints the
        // cursor and the selection handles.
        if (handleColorValue instanceof Integer) {
            handleColor = ((Number) handleColorValue).intValue();
        } else if (handleColorValue instanceof Long) {
            handleColor = (int) ((Number) handleColorValue).longValue();
        } else {
            handleColor = Color.GREEN;
        }
        if (params != null) {
            minLinesValue = params.get("minLines");
        } else {
            minLinesValue = null;
        }
        // Unlike the colors, only Integer is accepted here, and the defaults are 1 minimum line
        // and 5 maximum lines.
        if (minLinesValue instanceof Integer) {
            minLines = ((Number) minLinesValue).intValue();
        } else {
            minLines = 1;
        }
        if (params != null) {
            maxLinesValue = params.get("maxLines");
        } else {
            maxLinesValue = null;
        }
        if (maxLinesValue instanceof Integer) {
            maxLines = ((Number) maxLinesValue).intValue();
        } else {
            maxLines = 5;
        }
        if (params != null) {
            maxLengthValue = params.get("maxLength");
        } else {
            maxLengthValue = null;
        }
        // Null leaves the EditText without a length filter.
        if (maxLengthValue instanceof Integer) {
            maxLength = (Integer) maxLengthValue;
        } else {
            maxLength = null;
        }
        // setTextSize takes this value in scaled pixels.
        editText.setTextSize(fontSize.floatValue());
        editText.setTextColor(textColor);
        editText.setMinLines(minLines);
        editText.setMaxLines(maxLines);
        // With no background drawable, the field draws only its text, cursor and selection.
        editText.setBackground(null);
        if (maxLength != null) {
            // Replaces any existing filters with a single length filter that caps the text at
            // maxLength characters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength.intValue())});
        }
        if (font != null) {
            // Loads fonts/<font> from the app assets. A missing or unreadable asset only prints a
            // stack trace and keeps the default typeface.
            try {
                editText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + font));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        editText.setHighlightColor(selectionColor);
        // Tints the text cursor; older platforms need the private editor field.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ShapeDrawable cursorDrawable = new ShapeDrawable(new RectShape());
                // The cursor is 2 density-independent pixels wide, so at density 3.0 it is 6
                // pixels.
                cursorDrawable.setIntrinsicWidth((int) (2 * this.context.getResources().getDisplayMetrics().density));
                cursorDrawable.getPaint().setColor(handleColor);
                editText.setTextCursorDrawable(cursorDrawable);
            } else {
                // Below Q there is no public setter, so reflection reaches TextView's editor and
                // replaces its cursor drawable array with two references to the same drawable.
                Field declaredField = TextView.class.getDeclaredField("mEditor");
                declaredField.setAccessible(true);
                Object editor = declaredField.get(editText);
                Field cursorField = editor.getClass().getDeclaredField("mCursorDrawable");
                cursorField.setAccessible(true);
                ShapeDrawable cursorDrawable = new ShapeDrawable(new RectShape());
                cursorDrawable.setIntrinsicWidth((int) (2 * this.context.getResources().getDisplayMetrics().density));
                cursorDrawable.getPaint().setColor(handleColor);
                cursorField.set(editor, new Drawable[]{cursorDrawable, cursorDrawable});
            }
        } catch (Exception ignored) {
        }
        // Handle tinting runs only on Q and later, and older platforms keep their default handle
        // colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Drawable textSelectHandle = this.editText.getTextSelectHandle();
            if (textSelectHandle != null) {
                // mutate keeps the tint from altering a drawable state shared with other views.
                textSelectHandle.mutate().setTint(handleColor);
            }
            Drawable textSelectHandleLeft = this.editText.getTextSelectHandleLeft();
            if (textSelectHandleLeft != null) {
                textSelectHandleLeft.mutate().setTint(handleColor);
            }
            Drawable textSelectHandleRight = this.editText.getTextSelectHandleRight();
            if (textSelectHandleRight != null) {
                textSelectHandleRight.mutate().setTint(handleColor);
            }
        }
        // Text is set only after styling and filters are in place, so an initial text longer than
        // maxLength is cut by the length filter.
        this.editText.setText(text);
    }

    @Override
    public final void dispose() {
        // Clears the text and then any spans left on the editable. Exceptions from either call are
        // swallowed.
        EditText editText = this.editText;
        try {
            editText.setText(null);
            editText.getEditableText().clearSpans();
        } catch (Exception ignored) {
        }
    }
}
