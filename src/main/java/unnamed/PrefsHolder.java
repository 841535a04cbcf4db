package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

/** The stored sign-in account's preferences, read and cleared under lock. */
public final class PrefsHolder {
    public final ReentrantLock lock = new ReentrantLock();
    public final Context context;
    public SharedPreferences prefs;

    public PrefsHolder(Context context) {
        this.context = context;
    }

    public static PrefsHolder of(Context context) {
        return new PrefsHolder(context.getApplicationContext());
    }

    /** Opens the preferences. */
    public void init() {
        this.lock.lock();
        try {
            this.prefs = this.context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
        } finally {
            this.lock.unlock();
        }
    }

    /** The stored value, or null. */
    public String getString(String key) {
        this.lock.lock();
        try {
            return this.prefs.getString(key, null);
        } finally {
            this.lock.unlock();
        }
    }

    /** The key of a value stored for one account, e.g. "googleSignInOptions:a@b.c". */
    public static String optionsKey(String prefix, String account) {
        return prefix + ":" + account;
    }
}
