/*
 * Drives the app's system UI, media store and native text field channels the way the other side
 * would, and checks each reply. It does this on a Robolectric device. AppConsole.start gives a
 * running MainActivity, and AppConsole.call sends one method with its arguments on a channel. Each
 * reply reads back either as text ("success …", "error CODE message", "notImplemented") or as a
 * value. Media tests first write files under external storage, so these exist before the activity
 * lists them. Text field tests create a NativeEditText platform view first, then address it by the
 * "id" in its JSON params.
 */
package school.zendegi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FileNameFilter;
import unnamed.FileSequence;
import unnamed.FileTimeComparator;
import unnamed.TextInputPlatformView;
import unnamed.ViewCreateParams;

/** The app's own channels, called through the start as the other side calls them. */
@RunWith(RobolectricTestRunner.class)
public class StartChannelsTest {
    /**
     * Each call below names one of these three channels, and the expected replies are tied to that
     * channel.
     */
    static final String SYSTEM_UI = "school.zendegi/system_ui";
    static final String MEDIA = "school.zendegi/media_store";
    static final String EDIT = "school.zendegi/native_edit_text";

    /**
     * Reads the arguments as key, value, key, value. An odd count throws
     * ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
     */
    static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new java.util.HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void statusBarHidesShowsAndReportsErrors() throws Exception {
        MainActivity activity = AppConsole.start();
        WindowInsetsController insets = activity.getWindow().getInsetsController();
        // Hiding the status bar should also set swipe-to-show behaviour. A null argument map then
        // shows the bar again, and a non-boolean "visible" gives SYSTEM_UI_ERROR.
        assertEquals("success null", AppConsole.call(activity, SYSTEM_UI, "setStatusBarVisible", args("visible", false)).text);
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, insets.getSystemBarsBehavior());
        assertEquals(0, insets.getRequestedVisibleTypes() & WindowInsets.Type.statusBars());
        assertEquals("success null", AppConsole.call(activity, SYSTEM_UI, "setStatusBarVisible", null).text);
        assertTrue((insets.getRequestedVisibleTypes() & WindowInsets.Type.statusBars()) != 0);
        assertTrue(AppConsole.call(activity, SYSTEM_UI, "setStatusBarVisible", args("visible", "no")).text
                .startsWith("error SYSTEM_UI_ERROR"));
        assertEquals("notImplemented", AppConsole.call(activity, SYSTEM_UI, "other", null).text);
    }

    /**
     * PNG paths ignore bytes and always hold a 40x20 image, so they are never empty.
     * setLastModified takes milliseconds: 300 seconds becomes 300000 ms, and listings report 300
     * again.
     */
    static File file(String path, int bytes, long modifiedSeconds) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (path.endsWith(".png")) {
                Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(new byte[bytes]);
            }
        }
        file.setLastModified(modifiedSeconds * 1000);
        return file;
    }

    /**
     * Throws ClassCastException unless rows is a List of Maps.
     */
    static List<String> names(Object rows) {
        List<String> names = new ArrayList<>();
        for (Object row : (List) rows) {
            names.add((String) ((Map) row).get("name"));
        }
        return names;
    }

    /**
     * Trace for getAllFiles: .d.mp3 (hidden name), e.png (hidden folder) and empty.txt (0 bytes)
     * drop out, and the rest sort by time 300, 200, 100. getAllMedia keeps only images and video
     * but does include e.png. getAudios does include .d.mp3.
     */
    @Test
    public void mediaListsSkipHiddenAndEmptyFilesNewestFirst() throws Exception {
        file("DCIM/a.png", 0, 100);
        file("Movies/b.mp4", 5, 300);
        file("Music/c.mp3", 5, 200);
        file("Music/.d.mp3", 5, 400);
        file(".trash/e.png", 0, 500);
        file("Download/empty.txt", 0, 600);
        MainActivity activity = AppConsole.start();
        assertEquals(List.of("b.mp4", "c.mp3", "a.png"), names(AppConsole.call(activity, MEDIA, "getAllFiles", null).value));
        List media = (List) AppConsole.call(activity, MEDIA, "getAllMedia", null).value;
        assertEquals(List.of("e.png", "b.mp4", "a.png"), names(media));
        assertEquals("video", ((Map) media.get(1)).get("type"));
        // The key order is checked, so the row map must keep insertion order.
        assertEquals(List.of("id", "name", "path", "size", "duration", "type", "date"), new ArrayList<>(((Map) media.get(2)).keySet()));
        assertEquals(List.of(".d.mp3", "c.mp3"), names(AppConsole.call(activity, MEDIA, "getAudios", null).value));
        assertEquals("notImplemented", AppConsole.call(activity, MEDIA, "getSongs", null).text);

        // Before API 30 the same listing comes from walking the storage folder.
        ArrayList walked = new ArrayList();
        // Three nested sequences filter the storage tree in stages, and the comparator orders the
        // rows. The test expects the same names, newest first, with "date" in seconds.
        new FileSequence(new FileSequence(new FileSequence(Environment.getExternalStorageDirectory()),
                new FileNameFilter(6), 2), new FileNameFilter(7), 4).forEach(walked::add);
        walked.sort(new FileTimeComparator(4));
        assertEquals(List.of("b.mp4", "c.mp3", "a.png"), names(walked));
        assertEquals(300L, ((Map) walked.get(0)).get("date"));
    }

    /**
     * The 40x20 source scaled to size 10 should give 10x5, keeping the 2:1 ratio. An unknown id,
     * or arguments with no id, reply with success and a null value.
     */
    @Test
    public void thumbnailFitsTheSizeAndMissingRowsGiveNull() throws Exception {
        file("DCIM/a.png", 0, 100);
        MainActivity activity = AppConsole.start();
        Object id = ((Map) ((List) AppConsole.call(activity, MEDIA, "getAllMedia", null).value).get(0)).get("id");
        byte[] jpeg = (byte[]) AppConsole.call(activity, MEDIA, "getThumbnail", args("id", id, "size", 10)).value;
        Bitmap thumbnail = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(10, thumbnail.getWidth());
        assertEquals(5, thumbnail.getHeight());
        assertEquals("success null", AppConsole.call(activity, MEDIA, "getThumbnail", args("id", 99L)).text);
        assertEquals("success null", AppConsole.call(activity, MEDIA, "getThumbnail", args("type", "video")).text);
    }

    /**
     * Zero for every number, with the params as UTF-8 JSON bytes or null. The returned view is
     * looked up by its int view id in the controller.
     */
    static TextInputPlatformView createField(MainActivity activity, int viewId, String json) {
        activity.platformViewController.create(new ViewCreateParams(viewId, "NativeEditText", 0, 0, 0, 0, 0, 0,
                json == null ? null : ByteBuffer.wrap(json.getBytes(StandardCharsets.UTF_8))));
        return (TextInputPlatformView) activity.platformViewController.views.get(viewId);
    }

    /**
     * setText leaves the cursor at the end (6). The reversed selection 4..1 is still replaced as
     * 1..4: "bcd" becomes "XY", giving "aXYef" with the cursor at 1 + 2 = 3.
     */
    @Test
    public void textFieldCommandsActOnTheFieldWithThatId() throws Exception {
        MainActivity activity = AppConsole.start();
        EditText editText = createField(activity, 7, "{\"id\": \"note\", \"text\": \"hello\"}").editText;
        assertEquals("success null", AppConsole.call(activity, EDIT, "setText", args("id", "note", "text", "abcdef")).text);
        assertEquals(6, editText.getSelectionStart());
        editText.setSelection(4, 1);
        AppConsole.call(activity, EDIT, "insertText", args("id", "note", "text", "XY"));
        assertEquals("aXYef", editText.getText().toString());
        assertEquals(3, editText.getSelectionStart());
        assertEquals("success 1", AppConsole.call(activity, EDIT, "lineCount", args("id", "note")).text);
        AppConsole.call(activity, EDIT, "addFocus", args("id", "note"));
        assertTrue(editText.hasFocus());
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        AppConsole.call(activity, EDIT, "clearText", args("id", "note"));
        assertEquals("", editText.getText().toString());
        // A non-map argument gives INVALID_ARGS, and a non-string id gives NO_ID. The string "7"
        // gives NOT_FOUND, because fields are found by their JSON "id", not by the view id.
        assertEquals("error INVALID_ARGS Arguments are null", AppConsole.call(activity, EDIT, "clearText", "note").text);
        assertEquals("error NO_ID View id is required", AppConsole.call(activity, EDIT, "clearText", args("id", 7)).text);
        assertEquals("error NOT_FOUND NativeEditText not found for id=7", AppConsole.call(activity, EDIT, "clearText", args("id", "7")).text);
        assertEquals("notImplemented", AppConsole.call(activity, EDIT, "paste", args("id", "note")).text);
    }

    /**
     * fontSize 20 is expected to give 17 sp, not 20. textColor 4279312947 equals 0xFF112233, and
     * maxLength 3 cuts "abcdef" to "abc". The activity's platformViews map uses the string "3" as
     * key.
     */
    @Test
    public void nativeFieldIsBuiltFromItsParamsShownAndDisposed() throws Exception {
        MainActivity activity = AppConsole.start();
        TextInputPlatformView view = createField(activity, 3, "{\"fontSize\": 20, \"textColor\": 4279312947, \"maxLength\": 3}");
        EditText editText = view.editText;
        assertEquals(17f * activity.getResources().getDisplayMetrics().scaledDensity, editText.getTextSize(), 0.01f);
        assertEquals(0xFF112233, editText.getCurrentTextColor());
        editText.setText("abcdef");
        assertEquals("abc", editText.getText().toString());
        assertEquals(view, activity.platformViews.get("3"));
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        editText.requestFocus();
        assertTrue(shadowOf(imm).isSoftInputVisible());
        // Clearing focus hides the soft keyboard. dispose removes the view from the map, detaches
        // the EditText and empties its text. A second dispose, or an unknown view type, throws
        // IllegalStateException.
        activity.platformViewController.clearFocus(3);
        assertTrue(!shadowOf(imm).isSoftInputVisible());
        activity.platformViewController.dispose(3);
        assertNull(activity.platformViews.get("3"));
        assertNull(editText.getParent());
        assertEquals("", editText.getText().toString());
        assertThrows(IllegalStateException.class, () -> activity.platformViewController.dispose(3));
        assertThrows(IllegalStateException.class, () -> activity.platformViewController.create(
                new ViewCreateParams(4, "WebView", 0, 0, 0, 0, 0, 0, null)));
    }
}
