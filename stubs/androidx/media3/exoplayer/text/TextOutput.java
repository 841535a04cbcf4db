// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.exoplayer.text;

import androidx.media3.common.text.CueGroup;

public interface TextOutput {
    void onCues(CueGroup cueGroup);
}
