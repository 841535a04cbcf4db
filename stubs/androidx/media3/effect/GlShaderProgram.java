// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.effect;

import androidx.media3.common.VideoFrameProcessingException;

public interface GlShaderProgram {
    interface ErrorListener {
        void onError(VideoFrameProcessingException exception);
    }
}
