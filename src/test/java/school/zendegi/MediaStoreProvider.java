// Test-side stand-in for the device's media store, which Robolectric does not provide: a
// ContentProvider for authority "media" that lists the files under the external storage folder
// in a SQLite table and runs each query's own projection, selection, arguments and order on it.
package school.zendegi;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    /**
     * In-memory database, created by onCreate and refilled on every query.
     */
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // scan fills only _data, _display_name, _size, date_modified and media_type, and insert
        // stores nothing, so duration always reads back null.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER,"
                + " date_modified INTEGER, media_type INTEGER, duration INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The table is emptied and the folder rescanned on every call, so files a test writes
        // between queries show up without any insert.
        db.delete("files", null, null);
        scan(Environment.getExternalStorageDirectory());
        String path = uri.getPath();
        // The URI path picks the media kind; for example a path containing "/images/" with
        // selection "a OR b" becomes "media_type = 1 AND (a OR b)", the parentheses keeping the
        // caller's OR inside the filter; other paths are not filtered by kind.
        String type = path.contains("/images/") ? "1" : path.contains("/audio/") ? "2" : path.contains("/video/") ? "3" : null;
        if (type != null) {
            selection = "media_type = " + type + (selection == null ? "" : " AND (" + selection + ")");
        }
        return db.query("files", projection, selection, args, null, null, order);
    }

    private void scan(File file) {
        // listFiles returns null for anything that is not a readable directory, which is how the
        // recursion tells folders from files.
        File[] children = file.listFiles();
        if (children != null) {
            // Sorting makes insertion order, and so the _id values, follow path order on every
            // run.
            Arrays.sort(children);
            for (File child : children) {
                scan(child);
            }
        } else if (file.isFile()) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            ContentValues row = new ContentValues();
            row.put("_data", file.getPath());
            row.put("_display_name", file.getName());
            row.put("_size", file.length());
            // lastModified is in milliseconds while the column holds seconds.
            row.put("date_modified", file.lastModified() / 1000);
            // The lowercased name is matched by extension, so "Clip.MP4" counts as video (3) and a
            // name with no listed extension gets 0.
            row.put("media_type", name.matches(".*\\.(jpe?g|png|webp|gif)") ? 1 : name.matches(".*\\.(mp3|m4a|ogg|wav)") ? 2
                    : name.matches(".*\\.(mp4|3gp|mkv|webm)") ? 3 : 0);
            db.insert("files", null, row);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * The provider is read-only: insert, delete and update change nothing and report nothing
     * written.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
