/*
 * Starts the app and wires its channels. onCreate publishes the application context and builds the
 * storage and platform-view helpers. It then registers each method channel on the activity's one
 * in-process messenger: three are answered by NativeChannelHandler kinds 0 to 2, and three by
 * PluginHandler wrappers. Activity results go straight to the text processor, which onCreate
 * creates.
 */
package school.zendegi;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.HashMap;

import unnamed.AppContext;
import unnamed.ConnectivityHolder;
import unnamed.EmbeddedView;
import unnamed.EmptyBinaryCodec;
import unnamed.FlutterJniView;
import unnamed.InProcessMessenger;
import unnamed.MethodCallHandler;
import unnamed.MethodChannel;
import unnamed.NativeChannelHandler;
import unnamed.PlatformViewController;
import unnamed.PlatformViewHolder;
import unnamed.PlatformViewState;
import unnamed.PluginHandler;
import unnamed.SensitiveContentTarget;
import unnamed.StorageHelper;
import unnamed.TextProcessor;

/**
 * The app's start. It owns the storage helper, the live platform views by id, and the one
 * messenger on which every channel of the app is registered.
 */
public class MainActivity extends Activity {
    public StorageHelper storage;
    public final HashMap<String, EmbeddedView> platformViews = new HashMap<>();
    public final InProcessMessenger messenger = new InProcessMessenger();
    public PlatformViewController platformViewController;
    public TextProcessor textProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any helper is constructed, so it is already in place for every object built
        // after it.
        AppContext.context = getApplicationContext();
        storage = new StorageHelper(this);
        platformViewController = new PlatformViewController(this, new PlatformViewState(new FlutterJNI()));
        register("school.zendegi/system_ui", 0);
        register("school.zendegi/media_store", 1);
        register("school.zendegi/native_edit_text", 2);
        // Must exist before the processtext channel is registered below and before any activity
        // result arrives, since onActivityResult calls it unconditionally.
        textProcessor = new TextProcessor(this);
        register("flutter/platform_views", new PluginHandler(19, new PlatformViewHolder(platformViewController)));
        register("dev.fluttercommunity.plus/connectivity", new PluginHandler(5, new ConnectivityHolder(0, getSystemService(ConnectivityManager.class))));
        register("flutter/processtext", new PluginHandler(2, new PlatformViewHolder(textProcessor)));
        // The messenger itself is cast to the interface this handler takes.
        new PluginHandler((FlutterJniView) messenger);
        // The sensitive-content channel acts on the app's view, held as target.
        new PluginHandler((SensitiveContentTarget) messenger).target = getWindow().getDecorView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result, whatever its request code, to the text processor.
        textProcessor.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Kinds 0, 1 and 2 are the system UI, media store and native edit text channels, in the order
     * onCreate registers them.
     */
    private void register(String channel, int kind) {
        register(channel, new NativeChannelHandler(this, kind));
    }

    /**
     * Every channel shares the activity's messenger and EmptyBinaryCodec.INSTANCE, with null as
     * the fourth argument.
     */
    private void register(String channel, MethodCallHandler handler) {
        new MethodChannel(messenger, channel, EmptyBinaryCodec.INSTANCE, null).setMethodCallHandler(handler);
    }
}
