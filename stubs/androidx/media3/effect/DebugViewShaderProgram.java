// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.effect;

import android.util.Log;

import androidx.media3.common.VideoFrameProcessingException;

public final class DebugViewShaderProgram {
    /** The default error listener: logs the error. */
    public static void logError(VideoFrameProcessingException exception) {
        Log.e("DebugViewShaderProgram", "Exception caught by errorListener.", exception);
    }
}
