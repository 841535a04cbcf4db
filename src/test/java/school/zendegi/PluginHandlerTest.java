package school.zendegi;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static school.zendegi.StartChannelsTest.EDIT;
import static school.zendegi.StartChannelsTest.args;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.media.ExifInterface;
import android.net.*;
import android.os.Looper;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;

import java.io.*;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Callable;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class PluginHandlerTest {
    static final String VIEWS = "flutter/platform_views";
    static final String TEXT = "flutter/processtext";
    final Context ctx = RuntimeEnvironment.getApplication();

    static String call(MainActivity a, String channel, String method, Object args) throws Exception {
        return AppConsole.call(a, channel, method, args).text;
    }

    static PluginHandler on(Object target) {
        return new PluginHandler(0, target);
    }

    /**
     * Creates a dynamic proxy implementing only the given interface and routing every call to
     * handler.
     */
    static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler));
    }

    @Test
    public void platformViews() throws Exception {
        MainActivity a = AppConsole.start();
        // The params bytes are a JSON object whose "id" names the field, and direction 1 makes the
        // view right-to-left; the view is then registered under "f" for the edit channel.
        assertEquals("success null", call(a, VIEWS, "create", args("id", 4, "viewType", "NativeEditText", "direction", 1, "params", "{\"id\": \"f\"}".getBytes(UTF_8))));
        View field = a.platformViews.get("f").getView();
        assertTrue(field.isLayoutRtl());
        assertEquals("success 1", call(a, EDIT, "lineCount", args("id", "f")));
        assertEquals("success false", call(a, VIEWS, "isSurfaceControlEnabled", null));
        // setDirection with 0 flips the same view back to left-to-right.
        assertEquals("success null", call(a, VIEWS, "setDirection", args("id", 4, "direction", 0)));
        assertFalse(field.isLayoutRtl());
        // Each of the four calls replies "success null", so the joined text is that reply four
        // times; dispose comes last because it removes the view.
        assertEquals("success null".repeat(4), call(a, VIEWS, "touch", List.of(4, 1, 2, 0, 1, List.of(List.of(0, 1)), List.of(List.of(0, 1, 1, 1, 1, 1, 1, 5, 6)), 0, 0, 1.0, 1.0, 0, 0, 4098, 0, 0))
                + call(a, VIEWS, "clearFocus", 4)
                + call(a, VIEWS, "rejectGesture", args("id", 4)) + call(a, VIEWS, "dispose", args("id", 4)));
        // After dispose, both the name "f" and id 4 are gone, so the edit channel reports
        // NOT_FOUND and clearFocus fails with an exception.
        assertEquals("error NOT_FOUND NativeEditText not found for id=f", call(a, EDIT, "lineCount", args("id", "f")));
        assertTrue(call(a, VIEWS, "clearFocus", 4).startsWith("error error java.lang.IllegalStateException: No platform view"));
    }

    @Test
    public void connectivityKeyboardAndSensitivity() throws Exception {
        MainActivity a = AppConsole.start();
        var cm = a.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        String channel = "dev.fluttercommunity.plus/connectivity";
        assertEquals("success [\"wifi\"]", call(a, channel, "check", null));
        // Removing the internet capability while the wifi transport stays makes check report
        // "none", so the result depends on the capability, not on the transport alone.
        shadowOf(caps).removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        assertEquals("success [\"none\"]", call(a, channel, "check", null));
        assertEquals("success {}", call(a, "flutter/keyboard", "getKeyboardState", null));
        channel = "flutter/sensitivecontent";
        String set = "SensitiveContent.setContentSensitivity";
        assertEquals("success null", call(a, channel, set, 1));
        assertEquals("success 1", call(a, channel, "SensitiveContent.getContentSensitivity", null));
        // Sensitivity 1 is stored and read back, while 3 is rejected with this message.
        assertEquals("error error Unknown content sensitivity: 3", call(a, channel, set, 3));
    }

    @Test
    public void processText() throws Exception {
        MainActivity a = AppConsole.start();
        var info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "p";
        info.activityInfo.name = "p.Up";
        // Registering one activity that answers text/plain ACTION_PROCESS_TEXT intents makes it
        // the single entry the query returns, with key and value both p.Up.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
        assertEquals("success {\"p.Up\":\"p.Up\"}", call(a, TEXT, "ProcessText.queryTextActions", null));
        // An id with no matching activity errors at once instead of starting anything.
        assertEquals("error error Text processing activity not found", call(a, TEXT, "ProcessText.processTextAction", new ArrayList<>(List.of("x", "t", false))));
        var reply = new AppConsole.Reply();
        // Sending directly with a Reply leaves the call pending until the started activity
        // returns, which receiveResult simulates with result code -1 and the processed text "A".
        a.messenger.send(TEXT, new MethodCall("ProcessText.processTextAction", new ArrayList<>(List.of("p.Up", "a", true))), reply);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, -1, new Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "A"));
        assertEquals("success A", reply.text);
    }

    @Test
    public void resizeImage() throws Exception {
        String photo = ctx.getFilesDir() + "/p.jpg";
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        var exif = new ExifInterface(photo);
        exif.setAttribute("Orientation", "6");
        exif.saveAttributes();
        var resizer = new PluginHandler(new ContextHolder(ctx), new ExifCopier());
        // Fitting 400 by 300 inside 100 by 100 keeps the 4:3 ratio, giving 100 by 75; the output
        // goes to the cache directory under a "scaled_" prefix.
        String scaled = resizer.resizeImage(photo, 100.0, 100.0, 80);
        assertEquals(ctx.getCacheDir() + "/scaled_p.jpg", scaled);
        assertEquals(75, BitmapFactory.decodeFile(scaled).getHeight());
        // The orientation tag is copied unchanged rather than applied to the pixels.
        assertEquals("6", new ExifInterface(scaled).getAttribute("Orientation"));
        // With no size limits and quality 100, the original path comes back.
        assertEquals(photo, resizer.resizeImage(photo, null, null, 100));
        byte[] bytes = Files.readAllBytes(new File(photo).toPath());
        assertEquals(6, on(bytes).readExifOrientation());
        // With false as its target, readExifOrientation returns 1.
        assertEquals(1, new PluginHandler(0, false).readExifOrientation());
        // decodeBitmap leaves the orientation tag unapplied, so the stored 400-pixel width comes
        // back.
        assertEquals(400, on(bytes).decodeBitmap(new BitmapFactory.Options()).getWidth());
    }

    @Test
    public void storedMessagesAndJson() throws Exception {
        AppConsole.start();
        var store = new PluginHandler(0, false);
        // Entry "5" holds valid JSON, "6" is truncated, and notification_ids is a comma-terminated
        // list of ids.
        store.getPrefs().edit().putString("5", "{\"k\": [[1], {\"b\": null}]}").putString("6", "{").putString("notification_ids", "12,5,7,").commit();
        // The stored JSON becomes nested maps and lists under "message", with "to" set to the id;
        // JSON null stays JSONObject.NULL rather than Java null.
        assertEquals(Map.of("message", Map.of("k", List.of(List.of(1), Map.of("b", JSONObject.NULL)), "to", "5")), store.loadStoredMessage("5"));
        // Unparseable JSON yields null instead of an exception.
        assertNull(store.loadStoredMessage("6"));
        // Removing id 5 deletes its stored message and its list entry, turning "12,5,7," into
        // "12,7,".
        store.removeNotificationId("5");
        assertNull(store.loadStoredMessage("5"));
        assertEquals("12,7,", store.getPrefs().getString("notification_ids", null));
        store.getPrefs().edit().putString("notification_ids", "12,2,").commit();
        // Removing "2" from "12,2," must leave "12," intact, so matching is by whole entry and not
        // by substring.
        store.removeNotificationId("2");
        assertEquals("12,", store.getPrefs().getString("notification_ids", null));
    }

    @Test
    public void localizedString() {
        var strings = on(new LocaleHolder(ctx));
        assertEquals("Zendegi", strings.getLocalizedString("app_name", null));
        // A locale string such as "fa_IR" selects the translated resource; an unknown resource
        // name returns null.
        assertEquals("زندگی", strings.getLocalizedString("app_name", "fa_IR"));
        assertNull(strings.getLocalizedString("none", "fa"));
    }

    @Test
    public void signInStore() {
        var prefs = ctx.getSharedPreferences("com.google.android.gms.signin", 0);
        prefs.edit().putString("defaultGoogleSignInAccount", "a@b").putString("googleSignInOptions:a@b", "{").commit();
        // Clearing the static instance makes getInstance build a fresh store from ctx, and later
        // calls return that same object.
        PluginHandler.instance = null;
        var store = PluginHandler.getInstance(ctx);
        assertSame(store, PluginHandler.getInstance(ctx));
        // clearPrefs empties the whole sign-in preferences file, the malformed options entry
        // included.
        store.clearPrefs();
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void focusAndHideKeyboard() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        var field = new EditText(a);
        a.setContentView(field);
        var imm = shadowOf(a.getSystemService(InputMethodManager.class));
        on(field).requestFocusOnView();
        // Idling the main looper runs any work posted by requestFocusOnView before focus and
        // keyboard state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(field.hasFocus() && imm.isSoftInputVisible());
        on(field).hideKeyboard();
        assertFalse(imm.isSoftInputVisible());
    }

    @Test
    public void pendingEntries() {
        var entries = new PluginHandler(24);
        PendingEntry a0 = entries.getOrCreate(new EntryKey("a", 0));
        assertSame(a0, entries.getOrCreate(new EntryKey("a", 0)));
        PendingEntry b = entries.getOrCreate(new EntryKey("b", 0));
        PendingEntry a1 = entries.getOrCreate(new EntryKey("a", 1));
        // drainMatching returns every entry with the given name in insertion order and leaves
        // other names in place, so b can still be removed afterwards.
        assertEquals(List.of(a0, a1), entries.drainMatching("a"));
        assertSame(b, entries.removeEntry(new EntryKey("b", 0)));
        // A null key is rejected with NullPointerException rather than treated as missing.
        assertThrows(NullPointerException.class, () -> entries.removeEntry(null));
    }

    @Test
    public void repliesAndResumes() {
        var reply = new AppConsole.Reply();
        on(reply).success(1);
        assertEquals("success 1", reply.text);
        on(reply).sendError("d", "no table");
        // The reply's code reads sqlite_error, and the first argument, "d", does not appear in the
        // text.
        assertEquals("error sqlite_error no table", reply.text);
        List<Object> resumed = new ArrayList<>();
        // getContext takes no arguments, so a null argument array is answered with the empty
        // context; resumeWith's single argument is recorded.
        Continuation caller = proxy(Continuation.class, (p, m, x) -> x == null ? EmptyCoroutineContext.INSTANCE : resumed.add(x[0]));
        var callback = on(new ResumableContinuation(caller));
        var failure = new FailureResult("x");
        var success = new SuccessResult();
        callback.onFailure(failure);
        // The result after a failure on the same callback is dropped, so only the failure, wrapped
        // in Result.Failure, reaches the caller.
        callback.onResult(success);
        assertSame(failure, ((Result.Failure) resumed.get(0)).exception);
        // A fresh continuation resumes with the success value itself, making two recorded values
        // in all.
        on(new ResumableContinuation(caller)).onResult(success);
        assertEquals(List.of(resumed.get(0), success), resumed);
    }

    @Test
    public void menuCallbacks() {
        Activity a = Robolectric.setupActivity(Activity.class);
        List<String> calls = new ArrayList<>();
        // Default interface methods run their own bodies, while every other call is recorded by
        // name for the final order check.
        InvocationHandler record = (p, m, x) -> m.isDefault() ? InvocationHandler.invokeDefault(p, m, x) : calls.add(m.getName());
        MenuPanel root = proxy(MenuPanel.class, record);
        var popup = new PopupWindow(new View(a), 9, 9);
        // The popup is shown first so the test can see whether preparing the menu keeps it open or
        // dismisses it.
        popup.showAtLocation(a.getWindow().getDecorView(), 0, 0, 0);
        var decor = new ToolbarDecor(root, popup, proxy(PanelListener.class, record));
        var presenter = new PluginHandler(1, decor);
        var sub = new ActionMenuItem(root, root);
        // Variant 1 wraps the decor as a panel presenter; afterwards opening the root menu returns
        // false and opening the submenu returns true.
        presenter.onPanelClosed(sub, true);
        assertFalse(presenter.onMenuOpened(root));
        assertTrue(presenter.onMenuOpened(sub));
        var toolbar = new Toolbar();
        var menus = on(toolbar);
        toolbar.menuView.presenter = decor;
        ((List) toolbar.menuHost.menuProviders).add(new ToolbarAction(decor));
        toolbar.callbacks = proxy(ToolbarCallbacks.class, record);
        // With the decor attached as the menu view's presenter the popup stays open; once that
        // presenter is removed, the next prepare dismisses it and item selection returns false.
        menus.onPrepareMenu(root);
        assertTrue(popup.isShowing());
        toolbar.menuView.presenter = null;
        menus.onPrepareMenu(root);
        assertFalse(popup.isShowing() || menus.onMenuItemSelected(root, null));
        // The recorded names give the order of proxied calls across the whole test, so reordering
        // steps changes this list.
        assertEquals(List.of("close", "onPanelClosed", "onMenuOpened", "onPrepareMenu", "onPrepareMenu"), calls);
    }

    @Test
    public void activityResults() {
        List<Integer> got = new ArrayList<>();
        var fragments = new FragmentManagerState(new FragmentRecord("f") {
            public void deliverResult(int requestCode, int resultCode, Intent data) {
                got.add(requestCode);
            }
        });
        // The first pending result names a fragment that does not exist, the second names "f".
        fragments.pendingResults.add(new PendingResult("gone", 1));
        fragments.pendingResults.add(new PendingResult("f", 2));
        for (int i = 0; i < 3; i++) {
            on(fragments).onActivityResult(new ActivityResultData(-1, null));
        }
        // Over three deliveries only request code 2 reaches the fragment, and only once; the entry
        // for the missing fragment produces no call.
        assertEquals(List.of(2), got);
    }

    @Test
    public void webViewBoundary() throws Exception {
        // Every factory method returns a handler that answers with the outer and inner method
        // names joined, so the string shows which boundary methods the wrapper called to reach the
        // variations header.
        var factory = on(proxy(WebViewProviderFactoryBoundaryInterface.class, (p, m, x) -> (InvocationHandler) (p2, m2, x2) -> m.getName() + m2.getName()));
        assertEquals("getStaticsgetVariationsHeader", factory.getStatics().getVariationsHeader());
        List<WebMessageHolder> got = new ArrayList<>();
        var listener = on((WebMessagePoster) (v, message, o, f, peer) -> got.add(message));
        // The reply handler runs the Callable it is given at once, so work handed through it
        // completes inline.
        InvocationHandler replies = (p, m, x) -> ((Callable) x[0]).call();
        for (int type : new int[]{1, 7}) {
            InvocationHandler payload = (p, m, x) -> m.getName().equals("getType") ? (Object) type : new byte[]{9};
            // The message advertises array-buffer support, and each payload reports type 1 or 7
            // with the bytes {9}.
            listener.onPostMessage(null, (p, m, x) -> m.getName().equals("getSupportedFeatures") ? new String[]{"WEB_MESSAGE_ARRAY_BUFFER"} : payload, null, true, replies);
        }
        // Only one of the two payload types reaches the poster, carrying the bytes as its
        // arrayBuffer.
        assertEquals(1, got.size());
        assertArrayEquals(new byte[]{9}, got.get(0).arrayBuffer);
    }
}
