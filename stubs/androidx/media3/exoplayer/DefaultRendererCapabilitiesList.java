// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.exoplayer;

import androidx.media3.common.Metadata;
import androidx.media3.common.text.CueGroup;

public final class DefaultRendererCapabilitiesList {
    /** Renderers made only to ask their capabilities: their output goes nowhere. */
    public static final class Factory {
        public static void discardMetadata(Metadata metadata) {
        }

        public static void discardCues(CueGroup cueGroup) {
        }
    }
}
