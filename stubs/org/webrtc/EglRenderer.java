// Stand-in for WebRTC, which the code calls through members that the published library lacks.
package org.webrtc;

public final class EglRenderer {
    /** Frees its EGL surface on the render thread; no EGL runs here. */
    public static void releaseEglSurface(EglRenderer renderer) {
    }
}
