/*
 * A multi-role handler: the int `kind` picks the behaviour and the single `target` field holds
 * whatever object that role works on. Depending on how an instance is built, `target` is a
 * preferences store, a byte array, a map of pending entries, a Flutter method result, a
 * continuation, a WebView provider factory, a toolbar or a view. Each method casts `target` to the
 * type its role expects, so calling a method on an instance built for a different role fails with
 * a ClassCastException. Across the roles it converts JSON to plain collections, answers Flutter
 * method-channel calls, wraps WebView boundary objects, resizes images and reads their EXIF
 * orientation, forwards menu and panel callbacks, and reads or edits values kept in
 * SharedPreferences. The static `instance` singleton is shared by every caller of getInstance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Result;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.TracingControllerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves many callback interfaces. Only the methods that match the role chosen at
 * construction should be called on a given instance, because each one assumes a specific runtime
 * type for `target`.
 */
public class PluginHandler implements PanelListener, ActivityResultListener, MenuCallback, FailureListener, ImageSource, BitmapDecoder, ResultListener, WebMessageListenerBoundaryInterface, ResultReceiver, MethodCallHandler, WebViewProviderFactory {
    public static PluginHandler cachedInstance;
    /**
     * Lazily created singleton, guarded by the class lock inside getInstance.
     */
    public static PluginHandler instance;
    /**
     * Role-specific state. It may be null, for example after the (int, boolean) constructor or the
     * keyboard and sensitive-content constructors, which never assign it.
     */
    public Object target;


    /**
     * Role selector read by the switch statements in onPanelClosed, onMenuOpened and onMethodCall.
     * Shown values are 1, 5 and 19 there, plus 0, 8, 13, 14, 22 and 24 set by constructors.
     */
    public final int kind;

    /**
     * Kind 24 gets an insertion-ordered map, which removeEntry, getOrCreate and drainMatching rely
     * on. Every other kind passed here gets a counter starting at zero.
     */
    public PluginHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 24:
                this.target = new LinkedHashMap();
                return;
            default:
                this.target = new AtomicInteger(0);
                return;
        }
    }

    /**
     * Kind 0 backed by a PrefsHolder. init() runs before any read so that getString can see the
     * stored values.
     */
    public PluginHandler(Context context) {
        this.kind = 0;
        PrefsHolder prefsHolder = PrefsHolder.of(context);
        this.target = prefsHolder;
        prefsHolder.init();
        // An empty or missing default account skips the options lookup entirely. The options key
        // is derived from both the fixed name and the account value.
        String account = prefsHolder.getString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(account)) {
            String options = prefsHolder.getString(PrefsHolder.optionsKey("googleSignInOptions", account));
            if (options != null) {
                // Parses the stored options; the parsed result is not kept.
                try {
                    GoogleSignInOptions.fromJson(options);
                } catch (JSONException e) {
                }
            }
        }
    }

    /**
     * Kind 8 wraps the given TextView in a TextViewHolder kept as `target`.
     */
    public PluginHandler(TextView textView) {
        this.kind = 8;
        this.target = new TextViewHolder(textView);
    }

    /**
     * Kind 14 leaves `target` unset. Its only effect is registering a KeyboardHandler, which
     * receives this instance, on the "flutter/keyboard" channel using the empty binary codec.
     */
    public PluginHandler(FlutterJniView flutterJniView) {
        this.kind = 14;
        KeyboardHandler keyboardHandler = new KeyboardHandler(this);
        new MethodChannel(flutterJniView, "flutter/keyboard", EmptyBinaryCodec.INSTANCE, null).setMethodCallHandler(keyboardHandler);
    }

    /**
     * Recursive conversion: nested arrays become ArrayLists and nested objects become HashMaps, at
     * any depth. Other values, including JSONObject.NULL, are added unchanged and element order is
     * kept.
     */
    public static ArrayList toList(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Mirror of toList for objects. Keys map to converted values, and the resulting HashMap does
     * not keep the JSON key order.
     */
    public static HashMap toMap(JSONObject object) throws JSONException {
        HashMap map = new HashMap();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Falls back to the throwable's toString when it has no message, so the log line is never
     * empty. The full stack trace is still attached.
     */
    public static void logError(Throwable error) {
        String message = error.getMessage();
        Log.e("PluginHandler", message == null ? error.toString() : message, error);
    }

    /**
     * Holding the class lock makes the check-then-create step atomic, so concurrent first calls
     * share one instance.
     */
    public static PluginHandler getInstance(Context context) {
        synchronized (PluginHandler.class) {
            // Only the application context reaches the long-lived singleton, so a caller's
            // Activity context is never retained by it.
            Context applicationContext = context.getApplicationContext();
            PluginHandler handler = instance;
            if (handler == null) {
                handler = new PluginHandler(applicationContext);
                instance = handler;
            }
            return handler;
        }
    }

    @Override
    public void onPanelClosed(MenuPanel menuPanel, boolean allMenusAreClosing) {
        // Kind 1 expects `target` to be a ToolbarDecor; every other kind expects a ToolbarHolder.
        switch (this.kind) {
            // Hides the action menu's controller before forwarding the close to the decor's
            // listener. With no listener the close is absorbed here.
            case 1:
                if (menuPanel instanceof ActionMenuItem) {
                    ((ActionMenuItem) menuPanel).menuView.getController().setVisible(false);
                }
                PanelListener panelListener = ((ToolbarDecor) this.target).listener;
                if (panelListener != null) {
                    panelListener.onPanelClosed(menuPanel, allMenusAreClosing);
                    return;
                }
                return;
            // Non-1 kinds hand the panel to the holder and ignore the allMenusAreClosing flag.
            default:
                ((ToolbarHolder) this.target).handlePanelClosed(menuPanel);
                return;
        }
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        // `target` must be the encoded image bytes. The whole array is decoded with the caller's
        // options, so inJustDecodeBounds or inSampleSize set by the caller take effect.
        byte[] bytes = (byte[]) this.target;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResultData activityResultData = (ActivityResultData) result;
        FragmentManagerState fragmentManagerState = (FragmentManagerState) this.target;
        // pollLast takes and removes the most recently queued pending request. Results are
        // therefore matched last-in, first-out, and an empty queue only logs a warning.
        PendingResult pendingResult = (PendingResult) fragmentManagerState.pendingResults.pollLast();
        if (pendingResult == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String fragmentTag = pendingResult.fragmentTag;
        int requestCode = pendingResult.requestCode;
        // The request code saved with the pending entry is paired with the result code and payload
        // from the incoming result. An unknown fragment tag drops the result after logging.
        FragmentRecord fragment = fragmentManagerState.fragments.findFragment(fragmentTag);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + fragmentTag);
        } else {
            fragment.deliverResult(requestCode, activityResultData.resultCode, activityResultData.payload);
        }
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // Each boundary getter below follows this pattern: it asks the factory held in `target`
        // for an object and wraps it in the matching boundary interface via BoundaryProxy.
        return (WebViewProviderBoundaryInterface) BoundaryProxy.wrap(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public boolean onMenuItemSelected(MenuPanel menuPanel, MenuItem menuItem) {
        return false;
    }

    @Override
    public String[] fetchSupportedFeatures() {
        // Reports the factory's own feature list. This differs from getSupportedFeatures below,
        // which returns a fixed list.
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public void onFailure(Object failure) {
        FailureResult failureResult = (FailureResult) failure;
        // The continuation is resumed only while its state is a SuspendedMarker; in any other
        // state the failure is dropped. This keeps a second delivery from resuming it again.
        if (((CancellableContinuation) this.target).state() instanceof SuspendedMarker) {
            ((CancellableContinuation) this.target).resumeWith(new Result.Failure(failureResult));
        }
    }

    @Override
    public int readExifOrientation() {
        Object result;
        try {
            // ExifInterface reads the tags straight from the in-memory bytes, with no file
            // involved. A missing orientation tag yields ORIENTATION_NORMAL as the default.
            ExifInterface exifInterface = new ExifInterface(new ByteArrayInputStream((byte[]) this.target));
            result = Integer.valueOf(exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (Throwable e) {
            result = new Result.Failure(e);
        }
        // Any throwable, such as unreadable bytes or a null or non-array `target`, is caught into
        // a Result.Failure and mapped to ORIENTATION_NORMAL. The method therefore never throws.
        return ((Number) (result instanceof Result.Failure ? ExifInterface.ORIENTATION_NORMAL : result)).intValue();
    }

    @Override
    public ProxyControllerBoundaryInterface getProxyController() {
        return (ProxyControllerBoundaryInterface) BoundaryProxy.wrap(ProxyControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getProxyController());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryProxy.wrap(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public String[] getSupportedFeatures() {
        // Fixed answer that does not consult `target`, so it holds even for instances whose target
        // is null.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public TracingControllerBoundaryInterface getTracingController() {
        return (TracingControllerBoundaryInterface) BoundaryProxy.wrap(TracingControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getTracingController());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryProxy.wrap(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }

    /**
     * The flag is ignored and `target` stays null. getPrefs is one method that fills in a null
     * target on demand.
     */
    public PluginHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    @Override
    public void sendError(Object details, String message) {
        ((MethodResult) this.target).error("sqlite_error", message, details);
    }

    /**
     * General constructor for roles whose state object is built elsewhere, such as a MethodResult,
     * continuation, factory, toolbar or view.
     */
    public PluginHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public PluginHandler(ContextHolder contextHolder, ExifCopier exifCopier) {
        this.kind = 13;
        this.target = contextHolder;
    }

    /**
     * Kind 22 leaves `target` unset. It registers a ConnectivityHolder built with 25 and this
     * instance on the "flutter/sensitivecontent" channel.
     */
    public PluginHandler(SensitiveContentTarget sensitiveContentTarget) {
        this.kind = 22;
        ConnectivityHolder connectivityHolder = new ConnectivityHolder(25, this);
        new MethodChannel(sensitiveContentTarget, "flutter/sensitivecontent", EmptyBinaryCodec.INSTANCE, null).setMethodCallHandler(connectivityHolder);
    }

    public HashMap loadStoredMessage(String messageId) {
        // The preference stored under the message id holds a JSON object. A missing key returns
        // null without attempting to parse.
        String stored = getPrefs().getString(messageId, null);
        if (stored != null) {
            try {
                HashMap result = new HashMap(1);
                // The parsed message gets an extra "to" entry equal to the id and is nested under
                // "message" in a one-entry map. Malformed JSON prints a stack trace and falls
                // through to return null.
                HashMap message = toMap(new JSONObject(stored));
                message.put("to", messageId);
                result.put("message", message);
                return result;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public SharedPreferences getPrefs() {
        SharedPreferences sharedPreferences = (SharedPreferences) this.target;
        // Lazy initialisation: the first call on an instance with a null target opens the named
        // private preferences file through AppContext and caches it in `target`.
        if (sharedPreferences == null) {
            sharedPreferences = AppContext.context.getSharedPreferences("io.flutter.plugins.firebase.messaging", Context.MODE_PRIVATE);
            this.target = sharedPreferences;
        }
        return sharedPreferences;
    }

    public String getLocalizedString(String key, String localeTag) {
        Context context = ((LocaleHolder) this.target).context;
        // A null locale tag keeps the context's current configuration. Otherwise the configuration
        // is copied before the locale is changed, so the original context's resources are left
        // untouched.
        if (localeTag != null) {
            Locale locale = LocaleHolder.parse(localeTag);
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        }
        // getIdentifier returns 0 when no string resource has this name, and that case maps to a
        // null result rather than an exception.
        int identifier = context.getResources().getIdentifier(key, "string", context.getPackageName());
        if (identifier != 0) {
            return context.getResources().getString(identifier);
        }
        return null;
    }

    public void hideKeyboard() {
        View view = (View) this.target;
        // A null `target` makes this a no-op. Otherwise the keyboard tied to the view's window
        // token is hidden with no flags.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult methodResult) {
        boolean surfaceControlEnabled = false;
        // Kind 5 answers connectivity checks, kind 19 drives platform views, and every other kind
        // handles text-processing calls.
        switch (this.kind) {
            case 5:
                // Only "check" is supported. It returns the capabilities of the active network
                // converted by ConnectivityHolder; any other method gets notImplemented.
                if ("check".equals(methodCall.method)) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) ((ConnectivityHolder) this.target).connectivityManager;
                    methodResult.success(ConnectivityHolder.capabilitiesToList(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())));
                    return;
                }
                methodResult.notImplemented();
                return;
            case 19:
                // When the holder's delegate is null, the call returns without replying through
                // methodResult at all.
                PlatformViewHolder platformViewHolder = (PlatformViewHolder) this.target;
                PlatformViewController platformViewController = (PlatformViewController) platformViewHolder.delegate;
                if (platformViewController != null) {
                    String method = methodCall.method;
                    Object arguments = methodCall.arguments;
                    // getClass() serves as a null check: a null method name throws a
                    // NullPointerException before the switch.
                    method.getClass();
                    switch (method) {
                        case "create":
                            Map createArgs = (Map) arguments;
                            // "params" is optional and, when present, must be a byte array; it is
                            // wrapped without copying. "id" and "direction" must be Integers or
                            // the cast throws.
                            ByteBuffer params = createArgs.containsKey("params") ? ByteBuffer.wrap((byte[]) createArgs.get("params")) : null;
                            try {
                                // Creation passes all four size and offset values as 0.0 and the
                                // trailing int as 0. Only the id, view type, direction and params
                                // come from the call.
                                ViewCreateParams viewCreateParams = new ViewCreateParams(((Integer) createArgs.get("id")).intValue(), (String) createArgs.get("viewType"), 0.0, 0.0, 0.0, 0.0, ((Integer) createArgs.get("direction")).intValue(), 0, params);
                                platformViewController.create(viewCreateParams);
                                methodResult.success(null);
                                return;
                            } catch (IllegalStateException e) {
                                methodResult.error("error", Log.getStackTraceString(e), null);
                                return;
                            }
                        case "touch":
                            List touchArgs = (List) arguments;
                            // Touch arguments are a 16-element list. Indices 9 and 10 must be
                            // Doubles narrowed to float, index 15 may be any Number read as long,
                            // and the other int slots must be Integers. Indices 5 and 6 are passed
                            // through as-is.
                            TouchEvent touchEvent = new TouchEvent(((Integer) touchArgs.get(0)).intValue(), (Number) touchArgs.get(1), (Number) touchArgs.get(2), ((Integer) touchArgs.get(3)).intValue(), ((Integer) touchArgs.get(4)).intValue(), touchArgs.get(5), touchArgs.get(6), ((Integer) touchArgs.get(7)).intValue(), ((Integer) touchArgs.get(8)).intValue(), (float) ((Double) touchArgs.get(9)).doubleValue(), (float) ((Double) touchArgs.get(10)).doubleValue(), ((Integer) touchArgs.get(11)).intValue(), ((Integer) touchArgs.get(12)).intValue(), ((Integer) touchArgs.get(13)).intValue(), ((Integer) touchArgs.get(14)).intValue(), ((Number) touchArgs.get(15)).longValue());
                            try {
                                platformViewController.touch(touchEvent);
                                methodResult.success(null);
                                return;
                            } catch (IllegalStateException e) {
                                methodResult.error("error", Log.getStackTraceString(e), null);
                                return;
                            }
                        case "setDirection":
                            Map directionArgs = (Map) arguments;
                            int directionViewId = ((Integer) directionArgs.get("id")).intValue();
                            int direction = ((Integer) directionArgs.get("direction")).intValue();
                            try {
                                platformViewController.setDirection(directionViewId, direction);
                                methodResult.success(null);
                                return;
                            } catch (IllegalStateException e) {
                                methodResult.error("error", Log.getStackTraceString(e), null);
                                return;
                            }
                        case "clearFocus":
                            int focusViewId = ((Integer) arguments).intValue();
                            try {
                                platformViewController.clearFocus(focusViewId);
                                methodResult.success(null);
                                return;
                            } catch (IllegalStateException e) {
                                methodResult.error("error", Log.getStackTraceString(e), null);
                                return;
                            }
                        case "dispose":
                            int disposeViewId = ((Integer) ((Map) arguments).get("id")).intValue();
                            try {
                                platformViewController.dispose(disposeViewId);
                                methodResult.success(null);
                                return;
                            } catch (IllegalStateException e) {
                                methodResult.error("error", Log.getStackTraceString(e), null);
                                return;
                            }
                        case "rejectGesture":
                            Map gestureArgs = (Map) arguments;
                            int gestureViewId = ((Integer) gestureArgs.get("id")).intValue();
                            Number gestureNumber = (Number) gestureArgs.get("gestureId");
                            // A missing gestureId defaults to 0 instead of failing.
                            long gestureId = gestureNumber != null ? gestureNumber.longValue() : 0L;
                            try {
                                platformViewController.rejectGesture(gestureViewId, gestureId);
                                methodResult.success(null);
                                return;
                            } catch (IllegalStateException e) {
                                methodResult.error("error", Log.getStackTraceString(e), null);
                                return;
                            }
                        case "isSurfaceControlEnabled":
                            // Reports false when the controller's state has no FlutterJNI attached
                            // yet.
                            FlutterJNI flutterJNI = ((PlatformViewState) platformViewController.state).jni;
                            if (flutterJNI != null) {
                                surfaceControlEnabled = flutterJNI.IsSurfaceControlEnabled();
                            }
                            methodResult.success(Boolean.valueOf(surfaceControlEnabled));
                            return;
                        default:
                            methodResult.notImplemented();
                            return;
                    }
                }
                // Each controller call above maps only IllegalStateException to an "error" reply
                // carrying the stack trace. Cast failures on malformed arguments are not caught
                // here and propagate to the caller.
                return;
            default:
                PlatformViewHolder processTextHolder = (PlatformViewHolder) this.target;
                TextProcessor textProcessor = (TextProcessor) processTextHolder.delegate;
                if (textProcessor != null) {
                    String textMethod = methodCall.method;
                    Object textArguments = methodCall.arguments;
                    textMethod.getClass();
                    // Two method names are recognised: processTextAction is checked first and
                    // queryTextActions second, and anything else gets notImplemented.
                    if (!textMethod.equals("ProcessText.processTextAction")) {
                        if (!textMethod.equals("ProcessText.queryTextActions")) {
                            methodResult.notImplemented();
                            return;
                        }
                        try {
                            HashMap textActions = textProcessor.queryTextActions();
                            methodResult.success(textActions);
                            return;
                        } catch (IllegalStateException e) {
                            String message = e.getMessage();
                            methodResult.error("error", message, null);
                            return;
                        }
                    }
                    try {
                        // Arguments are a list of [action id, text, read-only flag]. The reply is
                        // left to the processor, which receives methodResult cast to
                        // ResultWrapper, so no success is sent from here.
                        ArrayList actionArgs = (ArrayList) textArguments;
                        String actionId = (String) actionArgs.get(0);
                        String text = (String) actionArgs.get(1);
                        boolean readOnly = ((Boolean) actionArgs.get(2)).booleanValue();
                        textProcessor.processTextAction(actionId, text, readOnly, (ResultWrapper) methodResult);
                        return;
                    } catch (IllegalStateException e) {
                        String message = e.getMessage();
                        methodResult.error("error", message, null);
                        return;
                    }
                }
                // As with platform views, a null text-processor delegate means the call gets no
                // reply.
                return;
        }
    }

    @Override
    public void onPostMessage(WebView webView, InvocationHandler messageHandler, Uri uri, boolean isMainFrame, InvocationHandler replyProxyHandler) {
        // The raw handler is wrapped as a WebMessageBoundaryInterface and converted. When
        // conversion yields null, the message is dropped and the poster in `target` is never
        // called.
        WebMessageHolder message = WebMessageConverter.convert((WebMessageBoundaryInterface) BoundaryProxy.wrap(WebMessageBoundaryInterface.class, messageHandler));
        if (message != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryProxy.wrap(JsReplyProxyBoundaryInterface.class, replyProxyHandler);
            // The reply proxy is wrapped the same way, and its peer is produced through
            // getOrCreatePeer with a PeerFactory built from 1 and the wrapped proxy.
            JsPeer peer = (JsPeer) jsReplyProxyBoundaryInterface.getOrCreatePeer(new PeerFactory(1, jsReplyProxyBoundaryInterface));
            ((WebMessagePoster) this.target).onPostMessage(webView, message, uri, isMainFrame, peer);
        }
    }

    @Override
    public void onResult(Object result) {
        SuccessResult successResult = (SuccessResult) result;
        // Same guard as onFailure: a success is delivered only while the continuation is still in
        // a SuspendedMarker state.
        if (((CancellableContinuation) this.target).state() instanceof SuspendedMarker) {
            ((CancellableContinuation) this.target).resumeWith(successResult);
        }
    }

    public PendingEntry removeEntry(EntryKey entryKey) {
        // Null keys are rejected with a NullPointerException. An absent key returns null.
        entryKey.getClass();
        return (PendingEntry) ((LinkedHashMap) this.target).remove(entryKey);
    }

    @Override
    public void onPrepareMenu(MenuPanel menuPanel) {
        Toolbar toolbar = (Toolbar) this.target;
        ToolbarDecor toolbarDecor = toolbar.menuView.presenter;
        // Popups are dismissed only while the presenter is missing or not showing. A showing
        // presenter leaves them open.
        if (toolbarDecor == null || !toolbarDecor.isShowing()) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed
            // during dismissPopup do not break the loop.
            Iterator iterator = ((CopyOnWriteArrayList) toolbar.menuHost.menuProviders).iterator();
            while (iterator.hasNext()) {
                MenuListener menuListener = (MenuListener) iterator.next();
                ((ToolbarAction) menuListener).action.dismissPopup();
            }
        }
        // Toolbar callbacks, when present, are told about the prepare after the popup handling
        // above has finished.
        ToolbarCallbacks toolbarCallbacks = toolbar.callbacks;
        if (toolbarCallbacks != null) {
            toolbarCallbacks.onPrepareMenu(menuPanel);
        }
    }

    @Override
    public boolean onMenuOpened(MenuPanel menuPanel) {
        switch (this.kind) {
            case 1:
                ToolbarDecor toolbarDecor = (ToolbarDecor) this.target;
                // For kind 1 the decor's own menu is refused. Any other panel must be an
                // ActionMenuItem, and the result is whatever the listener returns, or false with
                // no listener.
                if (menuPanel == toolbarDecor.menu) {
                    return false;
                }
                ActionMenuItem actionMenuItem = (ActionMenuItem) menuPanel;
                MenuHelper menuHelper = actionMenuItem.helper;
                PanelListener panelListener = toolbarDecor.listener;
                return panelListener != null && panelListener.onMenuOpened(menuPanel);
            default:
                // Other kinds pass the open to the window callback with feature id 108 when a
                // callback exists, and report true either way.
                Window.Callback callback = ((ToolbarHolder) this.target).window.getCallback();
                if (callback != null) {
                    callback.onMenuOpened(108, menuPanel);
                }
                return true;
        }
    }

    public List drainMatching(String name) {
        // A null name throws before the map is touched.
        name.getClass();
        LinkedHashMap entries = (LinkedHashMap) this.target;
        LinkedHashMap matches = new LinkedHashMap();
        // Matches are gathered into a separate map first, because removing entries while iterating
        // the live entry set would throw a ConcurrentModificationException.
        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
            if (StringMatcher.matches(((EntryKey) entry.getKey()).name, name)) {
                matches.put(entry.getKey(), entry.getValue());
            }
        }
        Iterator iterator = matches.keySet().iterator();
        while (iterator.hasNext()) {
            entries.remove(iterator.next());
        }
        // Matched values come back in their original insertion order, and they are no longer in
        // `target` once this returns.
        return ListUtils.toList(matches.values());
    }

    @Override
    public void success(Object result) {
        ((MethodResult) this.target).success(result);
    }

    public void removeNotificationId(String notificationId) {
        // The message body stored under the id is removed first; the comma-separated id list is
        // then edited in a second write.
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(notificationId);
        editor.apply();
        // An empty list means nothing else to update, so the method returns after the first
        // removal.
        String storedIds = getPrefs().getString("notification_ids", "");
        if (storedIds.isEmpty()) {
            return;
        }
        // A comma is prefixed so every id, including the first, is preceded by a comma before
        // ",id," is replaced with a single comma, and the added comma is then stripped. For
        // example, stored "a,b,c" with id "b" becomes ",a,b,c", then ",a,c", and finally "a,c".
        String remainingIds = ",".concat(storedIds).replace(",".concat(notificationId).concat(","), ",").substring(1);
        SharedPreferences.Editor idsEditor = getPrefs().edit();
        idsEditor.putString("notification_ids", remainingIds);
        idsEditor.apply();
    }

    /**
     * Returns the original path when nothing needs changing or nothing can be decoded, the path of
     * a new cached file when a scaled copy is written, and null when writing that copy throws an
     * IOException.
     */
    public String resizeImage(String path, Double maxWidth, Double maxHeight, int quality) {
        String result = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result, options);
        float originalWidth = options.outWidth;
        float originalHeight = options.outHeight;
        DebugLog.log("width", originalWidth);
        DebugLog.log("height", originalHeight);
        // A bounds-only decode leaves outWidth and outHeight at -1 when the file cannot be read.
        // Work is done only when the bounds are known and a limit or a quality below 100 is set.
        if (originalWidth != -1.0f && originalHeight != -1.0f && (maxWidth != null || maxHeight != null || quality < 100)) {
            try {
                String[] segments = result.split("/");
                String fileName = segments[segments.length - 1];
                double width = originalWidth;
                double height = originalHeight;
                double aspectRatio = width / height;
                boolean hasMaxWidth = maxWidth != null;
                boolean hasMaxHeight = maxHeight != null;
                // Each limit is rounded and can only shrink a side, never enlarge it. A missing
                // limit keeps the original side.
                double targetWidth = hasMaxWidth ? Math.min(width, Math.round(maxWidth.doubleValue())) : width;
                double targetHeight = hasMaxHeight ? Math.min(height, Math.round(maxHeight.doubleValue())) : height;
                boolean shrinkWidth = hasMaxWidth && maxWidth.doubleValue() < width;
                boolean shrinkHeight = hasMaxHeight && maxHeight.doubleValue() < height;
                // When a limit cuts a side, the other side is recomputed from the aspect ratio.
                // For a 4000x3000 image with max 1000x1000, heightForWidth is 750, which is not
                // above 1000, so the result is 1000x750. A 3000x4000 image gives heightForWidth
                // 1333 over 1000, so the width becomes 750 and the result is 750x1000.
                if (shrinkWidth || shrinkHeight) {
                    double widthForHeight = targetHeight * aspectRatio;
                    double heightForWidth = targetWidth / aspectRatio;
                    if (heightForWidth > targetHeight) {
                        targetWidth = Math.round(widthForHeight);
                    } else {
                        targetHeight = Math.round(heightForWidth);
                    }
                }
                float scaledWidth = (float) targetWidth;
                float scaledHeight = (float) targetHeight;
                DebugLog.log("width", scaledWidth);
                DebugLog.log("height", scaledHeight);
                BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                int sourceWidth = (int) originalWidth;
                int sourceHeight = (int) originalHeight;
                int destWidth = (int) scaledWidth;
                int destHeight = (int) scaledHeight;
                // Doubling continues while both halved sides stay at or above the target. For
                // 4000x3000 down to 1000x750, halves are 2000x1500: size 1 passes, size 2 gives
                // 1000x750 and passes, size 4 gives 500x375 and stops, leaving inSampleSize at 4.
                int sampleSize = 1;
                if (sourceHeight > destHeight || sourceWidth > destWidth) {
                    int halfHeight = sourceHeight / 2;
                    int halfWidth = sourceWidth / 2;
                    // Largest power-of-two sample size that keeps both sides at or above the target.
                    while (halfHeight / sampleSize >= destHeight && halfWidth / sampleSize >= destWidth) {
                        sampleSize *= 2;
                    }
                }
                // Subsampling only gets close to the target size; saveScaledBitmap then scales to
                // the exact computed width and height.
                sampleOptions.inSampleSize = sampleSize;
                Bitmap decoded = BitmapFactory.decodeFile(result, sampleOptions);
                // A failed full decode leaves the original path as the result, without any error.
                if (decoded != null) {
                    File scaledFile = saveScaledBitmap(decoded, Double.valueOf(scaledWidth), Double.valueOf(scaledHeight), quality, fileName);
                    // EXIF copy failures are only logged, so the scaled file is still returned
                    // without the original metadata.
                    try {
                        ExifCopier.copy(new ExifSource(result), new ExifSource(scaledFile.getPath()));
                    } catch (Exception e) {
                        Log.e("ImageResizer", "Error preserving Exif data on selected image: " + e);
                    }
                    result = scaledFile.getPath();
                }
            } catch (IOException e) {
                ErrorLogger.report(e);
                // An IOException from saving is reported and turns into a null result rather than
                // the original path.
                return null;
            }
        }
        return result;
    }

    public File saveScaledBitmap(Bitmap bitmap, Double width, Double height, int quality, String fileName) throws IOException {
        Bitmap.CompressFormat compressFormat;
        // Scaling uses no filtering. The width and height Doubles are truncated to ints.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width.intValue(), height.intValue(), false);
        String scaledName = PathBuilder.build("/scaled_", fileName);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Bitmaps with alpha are written as PNG, where the quality value has no effect; all others
        // are written as JPEG at the given quality.
        if (scaledBitmap.hasAlpha()) {
            Log.d("ImageResizer", "image_picker: compressing is not supported for type PNG. Returning the image with original quality");
            compressFormat = Bitmap.CompressFormat.PNG;
        } else {
            compressFormat = Bitmap.CompressFormat.JPEG;
        }
        scaledBitmap.compress(compressFormat, quality, byteArrayOutputStream);
        // The output goes under the cache directory from the ContextHolder in `target`, with a
        // name built from the "/scaled_" prefix and the source file name. An earlier file with the
        // same name is overwritten.
        File file = new File(((ContextHolder) this.target).getCacheDir(), scaledName);
        // Missing parent directories are created first, so the FileOutputStream can open the file.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // try-with-resources closes the stream even when the write throws; that IOException then
        // propagates to resizeImage.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
        }
        return file;
    }

    public void requestFocusOnView() {
        View view = (View) this.target;
        if (view != null) {
            View focusView;
            // A text-editor view, or any view in the layout editor, takes focus itself. Otherwise
            // the currently focused view in the hierarchy is used, and failing that the content
            // root.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                focusView = view;
            } else {
                focusView = view.getRootView().findFocus();
            }
            if (focusView == null) {
                focusView = view.getRootView().findViewById(android.R.id.content);
            }
            // Nothing is posted unless the chosen view's window currently has focus.
            if (focusView == null || !focusView.hasWindowFocus()) {
                return;
            }
            // Posting defers the FocusRunnable, built with 18 and the chosen view, until the
            // view's message queue runs it.
            focusView.post(new FocusRunnable(18, focusView));
        }
    }

    public PendingEntry getOrCreate(EntryKey entryKey) {
        LinkedHashMap entries = (LinkedHashMap) this.target;
        // The first lookup for a key inserts a new PendingEntry, so later calls with an equal key
        // return that same object.
        Object entry = entries.get(entryKey);
        if (entry == null) {
            entry = new PendingEntry(entryKey);
            entries.put(entryKey, entry);
        }
        return (PendingEntry) entry;
    }

    public synchronized void clearPrefs() {
        PrefsHolder prefsHolder = (PrefsHolder) this.target;
        // The instance monitor and the holder's lock are both held, so this clear cannot
        // interleave with other code that takes the same lock.
        ReentrantLock reentrantLock = prefsHolder.lock;
        reentrantLock.lock();
        try {
            // apply() commits the clear to memory at once and writes to disk asynchronously, so
            // the method returns without waiting for the disk write.
            prefsHolder.prefs.edit().clear().apply();
        } finally {
            reentrantLock.unlock();
        }
    }
}
