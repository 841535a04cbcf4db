// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.exoplayer.trackselection;

import android.content.Context;

public abstract class TrackSelector {
    public interface InvalidationListener {
        void onTrackSelectionsInvalidated();
    }

    public interface Factory {
        TrackSelector createTrackSelector(Context context);
    }
}
