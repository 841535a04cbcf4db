// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.exoplayer.audio;

import androidx.media3.common.util.ListenerSet;

public final class AudioTrackAudioOutput {
    /** Its listeners' notice of an output event; no listeners are held here. */
    public static void notifyListeners(ListenerSet listeners) {
    }
}
