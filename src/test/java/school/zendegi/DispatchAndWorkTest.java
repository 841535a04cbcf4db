/*
 * Exercises Android glue under Robolectric: network state, a work-database table tracker, Firebase
 * auto-init, sending a background task to Dart over a message channel, and the many target kinds
 * of DispatchRunnable. The static helpers are shared. run wraps a kind number and a target in a
 * DispatchRunnable and runs it on the test thread. idle advances the main looper by five seconds,
 * so work posted with a delay has run before the assertions. Some tests run a target twice and
 * check the log to show the second run did nothing.
 */
package school.zendegi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.net.*;
import android.os.*;
import android.view.MenuItem;

import androidx.media3.common.VideoFrameProcessor;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.firebase.messaging.FirebaseMessaging;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import java.time.Duration;
import java.util.*;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import org.webrtc.*;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchAndWorkTest {
    @Implements(ConnectivityManager.class)
    public static class Denied extends ShadowConnectivityManager {
        @Implementation
        protected NetworkInfo getActiveNetworkInfo() {
            throw new SecurityException();
        }
    }

    static ConnectivityManager cm() {
        return RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    }

    /**
     * Returns the five flags in a fixed order, so a single List comparison checks them all.
     */
    static List<Boolean> net(boolean override) {
        var s = NetworkStateUtils.getNetworkState(cm(), override);
        return List.of(s.isConnected, s.isValidated, s.isMetered, s.isNotRoaming, s.isMeteredOverride);
    }

    static void run(int kind, Object target) {
        new DispatchRunnable(kind, target).run();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    @Test
    public void networkState() {
        var caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm()).setNetworkCapabilities(cm().getActiveNetwork(), caps);
        // With a validated active network and override true, every flag reads true.
        assertEquals(List.of(true, true, true, true, true), net(true));
    }

    @Test
    @Config(shadows = Denied.class)
    public void networkStateDenied() {
        // When the lookup throws, the result falls back to not connected, not validated, not
        // metered and not overridden, with isNotRoaming still true.
        assertEquals(List.of(false, false, false, true, false), net(false));
    }

    @Test
    public void workTablesInvalidate() {
        var sql = SQLiteDatabase.create(null);
        // The tables must exist in the raw database before the tracker watches them.
        sql.execSQL("CREATE TABLE spec (id)");
        sql.execSQL("CREATE TABLE tag (id)");
        var db = new WorkDatabase_Impl(sql, true);
        // View v is mapped to table spec, so a change to spec is reported to observers under the
        // name v.
        var t = new WorkDatabaseTracker(db, new LinkedHashMap(), new LinkedHashMap(Map.of("v", Set.of("spec"))), "spec", "tag");
        List<Set> seen = new ArrayList<>();
        t.observers.put((Consumer<Set>) seen::add, Set.of("v", "tag"));
        // The first refresh only sets the baseline; nothing is reported yet.
        t.awaitRefresh(null);
        sql.execSQL("INSERT INTO spec VALUES (1)");
        t.awaitRefresh(null);
        // A refresh with no new writes reports nothing, so seen gets exactly one set per change.
        t.awaitRefresh(null);
        sql.execSQL("INSERT INTO tag VALUES (1)");
        t.awaitRefresh(null);
        assertEquals(List.of(Set.of("v"), Set.of("tag")), seen);
        db.compatibilityMode = true;
        sql.close();
        // In compatibility mode with the database closed, a refresh must return without throwing.
        t.awaitRefresh(null);
    }

    @Test
    public void autoInit() {
        var app = RuntimeEnvironment.getApplication();
        var dc = new DataCollectionSettings(false);
        var fm = new FirebaseMessaging(new AppContainer(app, () -> dc));
        var bus = new EventDispatcher(Runnable::run);
        var auto = new FirebaseMessagingAutoInit(fm, bus);
        // Data collection is off by default, so auto-init starts disabled and subscribes its
        // listener to the bus.
        assertFalse(auto.isEnabled());
        assertEquals(Set.of(auto.listener), bus.handlers.keySet());
        bus.publish(null);
        dc.defaultEnabled = true;
        // The first publish finds it still disabled and does nothing; once the default is on, the
        // next publish starts messaging exactly once.
        bus.publish(null);
        assertEquals(1, fm.starts);
        var meta = new Bundle();
        meta.putBoolean("firebase_messaging_auto_init_enabled", false);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // With no stored preference, the manifest meta-data flag decides.
        assertEquals(false, new FirebaseMessagingAutoInit(fm, bus).readEnabled());
        app.getSharedPreferences("com.google.firebase.messaging", 0).edit().putBoolean("auto_init", true).commit();
        var stored = new FirebaseMessagingAutoInit(fm, bus);
        // A stored auto_init preference wins over the meta-data, and with that stored value no bus
        // listener is registered.
        assertTrue(stored.isEnabled());
        assertNull(stored.listener);
    }

    /**
     * Builds a worker tied to the activity's messenger; the suffix is appended to the channel name
     * that the Dart call goes to.
     */
    static BackgroundWorker worker(MainActivity a, String suffix, Map input) {
        var w = new BackgroundWorker(input);
        w.engine = a;
        w.flutterApi = new FlutterApiClient(a.messenger, suffix);
        return w;
    }

    @Test
    public void taskToDart() {
        var a = AppConsole.start();
        var task = "dev.fluttercommunity.workmanager.DART_TASK";
        List<Object> sent = new ArrayList<>();
        // Answers the Dart call with [true], which the worker reads as success.
        a.messenger.setMessageHandler("dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.executeTask.s", (m, r) -> {
            sent.add(m);
            r.success(List.of(true));
        });
        var w = worker(a, "s", Map.of(task, "sync", "n", 1));
        // A timeout that would log 17 after one second; the later assertion shows it never reaches
        // sent.
        w.timeout = new ChannelHolder(main(), 1000, new Callback(0, (Runnable) () -> sent.add(17)));
        run(8, w);
        w.stopped = false;
        run(8, w);
        idle();
        // The input is sent once, as the task name followed by the whole input map.
        assertEquals(List.of(List.of("sync", Map.of(task, "sync", "n", 1))), sent);
        assertEquals(true, w.outcome);
        var unnamed = worker(a, "s", Map.of());
        var noSuffix = worker(a, "", Map.of(task, "sync"));
        run(8, unnamed);
        run(8, noSuffix);
        assertEquals(1, sent.size());
        // With no task name, or with an empty suffix, the worker fails and sends nothing.
        assertTrue(unnamed.outcome instanceof WorkFailure && noSuffix.outcome instanceof WorkFailure);
    }

    @Test
    public void runners() {
        List<Object> log = new ArrayList<>();
        var reply = new AppConsole.Reply();
        // Kind 2 answers the reply with notImplemented.
        run(2, reply);
        run(3, (StreamHandle) () -> log.add(3));
        run(4, (PendingAction) () -> log.add(4));
        run(6, (DeferredTask) () -> log.add(6));
        run(9, (PendingFlush) () -> log.add(9));
        run(11, (ScheduledUpdate) () -> log.add(11));
        var export = new ExportState();
        export.state = 13;
        export.listener = log::add;
        run(13, export);
        // The connectivity request passes ["none"] to its consumer, which is the list entry right
        // after 13 in the log.
        run(14, new ConnectivityRequest(new ConnectivityHolder(5, cm()), log::add));
        var callback = new MenuCallback() {
            public boolean onMenuItemSelected(MenuPanel menu, MenuItem item) {
                return false;
            }
            public void onPrepareMenu(MenuPanel menu) {
            }
            public void onError(LaunchError error) {
                log.add(error.code);
            }
        };
        // Kinds 15 and 16 report launch errors to the callback, which logs codes 2 and 3; a
        // session with no callback throws instead.
        run(15, (SelectorLauncher) () -> callback);
        var session = new SelectorSession();
        assertThrows(IllegalStateException.class, () -> run(16, session));
        session.callback = callback;
        run(16, session);
        var holder = new PendingRunnableHolder();
        holder.pendingRunnable = () -> log.add(10);
        var timeout = new ChannelHolder(main(), 1000, new Callback(0, (Runnable) () -> log.add(17)));
        var startup = new StartupQueue();
        // The second task sets blocker, which stops the queue, so the null task never runs and one
        // task remains.
        startup.tasks.addAll(List.of(new QueuedTask(() -> log.add(19)), new QueuedTask(() -> startup.blocker = log), new QueuedTask(null)));
        var starter = new PendingStarter() {
            public void start() {
                log.add(99);
            }
        };
        // With pending false the starter does not start, so the one 99 in the log comes from the
        // loop.
        run(99, starter);
        starter.pending = true;
        // Each of these targets acts only once: after two rounds and idling, 10, 17, 19 and 99
        // each appear a single time.
        for (int i = 0; i < 2; i++) {
            run(10, holder);
            run(17, timeout);
            run(19, startup);
            run(99, starter);
        }
        idle();
        List<Runnable> steps = new ArrayList<>();
        // The executor runs its tasks one at a time through steps; the log shows 18 and then 180,
        // and three steps were handed out in all.
        var serial = new SerialExecutor(steps::add);
        serial.execute(() -> log.add(18));
        serial.execute(() -> log.add(180));
        steps.get(0).run();
        steps.get(2).run();
        run(23, (VideoFrameProcessor.Listener) () -> log.add(23));
        run(27, (EglBase.EglConnection) () -> log.add(27));
        assertEquals(List.of(3, 4, 6, 9, 11, 13, List.of("none"), 2, 3, 10, 17, 19, 99, 18, 180, 23, 27), log);
        assertEquals(List.of("notImplemented", 1, 3), List.of(reply.text, startup.tasks.size(), steps.size()));
    }

    @Test
    public void recreate() {
        var c = Robolectric.buildActivity(Activity.class).setup();
        var first = c.get();
        // Kind 0 recreates a live activity, so the controller then holds a new instance; a
        // finished activity is left as it is.
        run(0, first);
        idle();
        var second = c.get();
        second.finish();
        run(0, second);
        idle();
        assertNotSame(first, second);
        assertSame(second, c.get());
    }

    @Test
    public void rendererWatch() {
        List<Object> log = new ArrayList<>();
        boolean[] should = {true};
        var renderer = new ObserverRenderer(new PlayerHost(main()) {
            public boolean shouldUpdate() {
                return should[0];
            }
            public void update() {
                log.add(should[0]);
            }
        });
        // update ran once over these frames while shouldUpdate was true and never after it turned
        // false, so log holds a single true.
        for (long p : new long[]{5, 5, 5, 5, 6, 6, 6, 7}) {
            renderer.render(p, 0);
        }
        idle();
        should[0] = false;
        for (long p : new long[]{7, 7, 7, 8}) {
            renderer.render(p, 0);
        }
        idle();
        assertEquals(List.of(true), log);
    }
}
