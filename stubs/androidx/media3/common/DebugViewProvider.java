// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.common;

import android.view.SurfaceView;

public interface DebugViewProvider {
    SurfaceView getDebugPreviewSurfaceView(int width, int height);

    /** The default provider: no debug preview. */
    static SurfaceView noDebugPreview(int width, int height) {
        return null;
    }
}
