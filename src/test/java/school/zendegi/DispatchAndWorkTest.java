package school.zendegi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.*;
import java.util.function.Consumer;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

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
}
