package school.zendegi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;

import androidx.media3.common.VideoFrameProcessor;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.transformer.CompositionPlayer;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.firebase.messaging.FirebaseMessaging;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import java.time.Duration;
import java.util.*;
import java.util.function.Consumer;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import org.webrtc.EglBase;
import org.webrtc.EglBase10Impl;
import org.webrtc.EglBase14Impl;
import org.webrtc.EglRenderer;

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

    static NetworkState net(boolean override) {
        return NetworkStateUtils.getNetworkState(cm(), override);
    }

    @Test
    public void networkState() {
        shadowOf(cm()).setNetworkCapabilities(cm().getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        assertFalse(net(false).isValidated);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm()).setNetworkCapabilities(cm().getActiveNetwork(), caps);
        NetworkState s = net(true);
        assertEquals(List.of(true, true, true, true, true), List.of(s.isConnected, s.isValidated, s.isMetered, s.isNotRoaming, s.isMeteredOverride));
    }

    @Test
    @Config(shadows = Denied.class)
    public void networkStateDenied() {
        NetworkState s = net(false);
        assertEquals(List.of(false, false, false, true, false), List.of(s.isConnected, s.isValidated, s.isMetered, s.isNotRoaming, s.isMeteredOverride));
    }

    @Test
    public void workTablesInvalidate() {
        SQLiteDatabase sql = SQLiteDatabase.create(null);
        sql.execSQL("CREATE TABLE spec (id TEXT)");
        sql.execSQL("CREATE TABLE tag (id TEXT)");
        WorkDatabase_Impl db = new WorkDatabase_Impl(sql, true);
        WorkDatabaseTracker t = new WorkDatabaseTracker(db, new LinkedHashMap(), new LinkedHashMap(Map.of("v", Set.of("spec"))), "spec", "tag");
        List<Set> seen = new ArrayList<>();
        t.observers.put((Consumer<Set>) seen::add, Set.of("v", "tag"));
        assertEquals(Unit.INSTANCE, t.awaitRefresh(null));
        sql.execSQL("INSERT INTO spec VALUES ('a')");
        t.awaitRefresh(null);
        t.awaitRefresh(null);
        sql.execSQL("INSERT INTO tag VALUES ('b')");
        t.awaitRefresh(null);
        assertEquals(List.of(Set.of("v"), Set.of("tag")), seen);
        sql.execSQL("INSERT INTO tag VALUES ('a')");
        db.compatibilityMode = true;
        sql.close();
        assertEquals(Unit.INSTANCE, t.awaitRefresh(null));
        assertEquals(2, seen.size());
    }

    static void run(int kind, Object target) {
        new DispatchRunnable(kind, target).run();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void autoInit() {
        Context app = RuntimeEnvironment.getApplication();
        DataCollectionSettings settings = new DataCollectionSettings(false);
        FirebaseMessaging messaging = new FirebaseMessaging(new AppContainer(app, () -> settings));
        EventDispatcher bus = new EventDispatcher(Runnable::run);
        FirebaseMessagingAutoInit auto = new FirebaseMessagingAutoInit(messaging, bus);
        assertFalse(auto.isEnabled());
        assertEquals(Set.of(auto.listener), bus.handlers.keySet());
        bus.publish(null);
        settings.defaultEnabled = true;
        bus.publish(null);
        assertEquals(1, messaging.starts);
        Bundle meta = new Bundle();
        meta.putBoolean("firebase_messaging_auto_init_enabled", false);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        assertEquals(false, new FirebaseMessagingAutoInit(messaging, bus).readEnabled());
        app.getSharedPreferences("com.google.firebase.messaging", 0).edit().putBoolean("auto_init", true).commit();
        FirebaseMessagingAutoInit stored = new FirebaseMessagingAutoInit(messaging, bus);
        assertTrue(stored.isEnabled());
        assertNull(stored.listener);
    }

    @Test
    public void taskToDart() throws Exception {
        MainActivity a = AppConsole.start();
        String task = "dev.fluttercommunity.workmanager.DART_TASK";
        List<Object> sent = new ArrayList<>();
        a.messenger.setMessageHandler("dev.flutter.pigeon.workmanager_platform_interface.WorkmanagerFlutterApi.executeTask.s", (m, r) -> {
            sent.add(m);
            r.success(List.of(true));
        });
        BackgroundWorker w = new BackgroundWorker(Map.of(task, "sync", "n", 1));
        w.h = a;
        w.f = new FlutterApiClient(a.messenger, "s");
        List<Object> fired = new ArrayList<>();
        w.i = new ChannelHolder(new Handler(Looper.getMainLooper()), 1000, new Callback(0, (Runnable) () -> fired.add(1)));
        run(8, w);
        w.stopped = false;
        run(8, w);
        idle();
        assertEquals(List.of(List.of("sync", Map.of(task, "sync", "n", 1))), sent);
        assertEquals(List.of(true, List.of()), List.of(w.outcome, fired));
        BackgroundWorker unnamed = new BackgroundWorker(Map.of());
        unnamed.h = a;
        run(8, unnamed);
        BackgroundWorker noSuffix = new BackgroundWorker(Map.of(task, "sync"));
        noSuffix.h = a;
        noSuffix.f = new FlutterApiClient(a.messenger, "");
        run(8, noSuffix);
        assertEquals(1, sent.size());
        assertTrue(unnamed.outcome instanceof WorkFailure && noSuffix.outcome instanceof WorkFailure);
    }

    @Test
    public void runners() {
        List<Object> log = new ArrayList<>();
        AppConsole.Reply reply = new AppConsole.Reply();
        run(2, reply);
        run(3, (StreamHandle) () -> log.add(3));
        run(4, (PendingAction) () -> log.add(4));
        run(6, (DeferredTask) () -> log.add(6));
        run(9, (PendingFlush) () -> log.add(9));
        run(11, (ScheduledUpdate) () -> log.add(11));
        ExportState export = new ExportState();
        export.state = 13;
        export.listener = log::add;
        run(13, export);
        run(14, new ConnectivityRequest(new ConnectivityHolder(5, cm()), log::add));
        MenuCallback callback = new MenuCallback() {
            public boolean onMenuItemSelected(MenuPanel menu, MenuItem item) {
                return false;
            }

            public void onPrepareMenu(MenuPanel menu) {
            }

            public void onError(LaunchError error) {
                log.add(error.code);
            }
        };
        run(15, (SelectorLauncher) () -> callback);
        SelectorSession session = new SelectorSession();
        assertThrows(IllegalStateException.class, () -> run(16, session));
        session.callback = callback;
        run(16, session);
        PendingRunnableHolder holder = new PendingRunnableHolder();
        holder.pendingRunnable = () -> log.add(10);
        ChannelHolder timeout = new ChannelHolder(new Handler(Looper.getMainLooper()), 1000, new Callback(0, (Runnable) () -> log.add(17)));
        StartupQueue startup = new StartupQueue();
        startup.tasks.addAll(List.of(new QueuedTask(() -> log.add(19)), new QueuedTask(() -> startup.blocker = this), new QueuedTask(() -> log.add(0))));
        PendingStarter starter = new PendingStarter() {
            public void start() {
                log.add(99);
            }
        };
        run(99, starter);
        starter.pending = true;
        for (int i = 0; i < 2; i++) {
            run(10, holder);
            run(17, timeout);
            run(19, startup);
            run(99, starter);
        }
        idle();
        List<Runnable> dispatches = new ArrayList<>();
        SerialExecutor serial = new SerialExecutor(dispatches::add);
        serial.execute(() -> log.add(18));
        serial.execute(() -> log.add(180));
        dispatches.get(0).run();
        dispatches.get(2).run();
        assertEquals(List.of(3, 4, 6, 9, 11, 13, List.of("none"), 2, 3, 10, 17, 19, 99, 18, 180), log);
        assertEquals(List.of("notImplemented", 1, 3), List.of(reply.text, startup.tasks.size(), dispatches.size()));
        Object[] media = {new AdsMediaSource(), new ListenerSet(), new CompositionPlayer(), new DefaultAnalyticsCollector(), new DefaultAudioSink(),
                new DefaultPreloadManager(), (VideoFrameProcessor.Listener) () -> log.add(23), new EglBase10Impl.EglConnection(),
                new EglBase14Impl.EglConnection(), new EglRenderer(), (EglBase.EglConnection) () -> log.add(27)};
        int[] kinds = {1, 7, 12, 20, 21, 22, 23, 24, 25, 26, 27};
        for (int i = 0; i < kinds.length; i++) {
            run(kinds[i], media[i]);
        }
        assertEquals(List.of(23, 27), log.subList(15, 17));
    }

    @Test
    public void recreate() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        Activity first = c.get();
        run(0, first);
        idle();
        Activity second = c.get();
        assertNotSame(first, second);
        second.finish();
        run(0, second);
        idle();
        assertSame(second, c.get());
    }

    @Test
    public void rendererWatch() {
        List<Object> log = new ArrayList<>();
        boolean[] should = {true};
        ObserverRenderer renderer = new ObserverRenderer(new PlayerHost(new Handler(Looper.getMainLooper())) {
            public boolean shouldUpdate() {
                return should[0];
            }

            public void update() {
                log.add(should[0]);
            }
        });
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
