// Plays the other side of the app's channels: starts MainActivity under Robolectric and sends each
// line of the file named by -Dcalls, "<channel> <method> <JSON arguments>", printing each reply.
// With -Dmedia=DIR the files of DIR are put in the device's external storage first.
package school.zendegi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MethodCall;
import unnamed.MethodResult;
import unnamed.PluginHandler;

@RunWith(RobolectricTestRunner.class)
public class AppConsole {
    /** One reply, as the other side hears it. */
    public static class Reply implements MethodResult {
        public String text;
        public Object value;

        @Override
        public void success(Object result) {
            value = result;
            text = "success " + JSONObject.wrap(result);
        }

        @Override
        public void error(String code, String message, Object details) {
            text = "error " + code + " " + message;
        }

        @Override
        public void notImplemented() {
            text = "notImplemented";
        }
    }

    public static MainActivity start() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Sends one call and waits up to five seconds for its reply, which may come from another thread. */
    public static Reply call(MainActivity activity, String channel, String method, Object arguments) throws Exception {
        Reply reply = new Reply();
        // The main thread gets to finish its work, layout included, before each call.
        shadowOf(Looper.getMainLooper()).idle();
        activity.messenger.send(channel, new MethodCall(method, arguments), reply);
        for (int i = 0; i < 500 && reply.text == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (reply.text == null) {
                Thread.sleep(10);
            }
        }
        return reply;
    }

    /** JSON to the Java values the channels carry, by the app's own converters. */
    static Object fromJson(Object json) throws Exception {
        if (json instanceof JSONObject) {
            HashMap map = PluginHandler.toMap((JSONObject) json);
            // Creation params travel as bytes: JSON text in UTF-8.
            if (map.containsKey("params")) {
                map.put("params", ((JSONObject) json).get("params").toString().getBytes(StandardCharsets.UTF_8));
            }
            return map;
        }
        return json instanceof JSONArray ? PluginHandler.toList((JSONArray) json) : json;
    }

    @Test
    public void run() throws Exception {
        String media = System.getProperty("media");
        if (media != null) {
            File storage = Environment.getExternalStorageDirectory();
            storage.mkdirs();
            for (File file : new File(media).listFiles()) {
                Files.copy(file.toPath(), new File(storage, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        MainActivity activity = start();
        for (String line : Files.readAllLines(new File(System.getProperty("calls")).toPath())) {
            String[] parts = line.trim().split(" ", 3);
            if (parts.length < 2) {
                continue;
            }
            Object arguments = parts.length > 2 ? fromJson(new JSONTokener(parts[2]).nextValue()) : null;
            System.out.println("> " + line + "\n" + call(activity, parts[0], parts[1], arguments).text);
        }
    }
}
