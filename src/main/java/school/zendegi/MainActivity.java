package school.zendegi;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.HashMap;

import unnamed.AppContext;
import unnamed.EmbeddedView;
import unnamed.EmptyBinaryCodec;
import unnamed.InProcessMessenger;
import unnamed.MethodChannel;
import unnamed.NativeChannelHandler;
import unnamed.PlatformViewController;
import unnamed.PlatformViewState;
import unnamed.StorageHelper;

/**
 * The app's start. It owns the storage helper, the live platform views by id, and the one
 * messenger on which every channel of the app is registered.
 */
public class MainActivity extends Activity {
    public StorageHelper storage;
    public final HashMap<String, EmbeddedView> platformViews = new HashMap<>();
    public final InProcessMessenger messenger = new InProcessMessenger();
    public PlatformViewController platformViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.context = getApplicationContext();
        storage = new StorageHelper(this);
        platformViewController = new PlatformViewController(this, new PlatformViewState(new FlutterJNI()));
        register("school.zendegi/system_ui", 0);
        register("school.zendegi/media_store", 1);
        register("school.zendegi/native_edit_text", 2);
    }

    private void register(String channel, int kind) {
        new MethodChannel(messenger, channel, EmptyBinaryCodec.INSTANCE, null).setMethodCallHandler(new NativeChannelHandler(this, kind));
    }
}
