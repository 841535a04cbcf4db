// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.exoplayer.trackselection;

import android.content.Context;

public final class DefaultTrackSelector extends TrackSelector {
    public final Context context;

    public DefaultTrackSelector(Context context) {
        this.context = context;
    }
}
