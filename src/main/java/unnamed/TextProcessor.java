/*
 * Finds the text-processing activities, then starts one of them for a result and answers its
 * reply. queryTextActions must run before processTextAction. Replies go through onActivityResult,
 * matched by request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashMap;

/**
 * The activities that process text (Intent.ACTION_PROCESS_TEXT), by id (their class name). The
 * activity's results come back through onActivityResult.
 */
public final class TextProcessor {
    public final Activity activity;
    public final PackageManager packageManager;
    /**
     * Null until queryTextActions has run, and rebuilt on each query.
     */
    public HashMap<String, ResolveInfo> actions;
    /**
     * Holds the pending reply for each request code until its result arrives.
     */
    public final HashMap<Integer, MethodResult> requests = new HashMap<>();
    /**
     * Request codes count up from 1, so the first call gets 1 and the next gets 2.
     */
    public int nextRequestCode = 1;

    public TextProcessor(Activity activity) {
        this.activity = activity;
        this.packageManager = activity.getPackageManager();
    }

    static Intent intent() {
        return new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
    }

    /** Label of each action by id. */
    public HashMap queryTextActions() {
        this.actions = new HashMap<>();
        HashMap<String, String> labels = new HashMap<>();
        for (ResolveInfo info : this.packageManager.queryIntentActivities(intent(), 0)) {
            // Entries are keyed by class name alone, so a second activity with the same name
            // replaces the first.
            this.actions.put(info.activityInfo.name, info);
            labels.put(info.activityInfo.name, info.loadLabel(this.packageManager).toString());
        }
        return labels;
    }

    /** Starts the action on the text; result hears the text it returns, or null if it returns none. */
    public void processTextAction(String id, String text, boolean readOnly, ResultWrapper result) {
        if (this.actions == null) {
            throw new IllegalStateException("Can not process text actions before calling queryTextActions");
        }
        ResolveInfo info = this.actions.get(id);
        if (info == null) {
            throw new IllegalStateException("Text processing activity not found");
        }
        // The code is stored before the launch, so a result can always find its reply.
        int requestCode = this.nextRequestCode++;
        this.requests.put(requestCode, result);
        this.activity.startActivityForResult(intent().setClassName(info.activityInfo.packageName, id)
                .putExtra(Intent.EXTRA_PROCESS_TEXT, text).putExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, readOnly), requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Removing the entry answers each request only once. An unknown code is ignored.
        MethodResult result = this.requests.remove(requestCode);
        if (result != null) {
            // A cancelled run, a missing intent or a missing extra all give null.
            result.success(resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(Intent.EXTRA_PROCESS_TEXT) : null);
        }
    }
}
