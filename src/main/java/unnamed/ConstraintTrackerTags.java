/*
 * Holds the prefixed log tag used by constraint tracking.
 */
package unnamed;

public abstract class ConstraintTrackerTags {
    public static final String TAG = LogTags.prefixedTag("ConstraintTracker");
}
