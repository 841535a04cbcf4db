// Stand-in for WebRTC, which the code calls through members that the published library lacks.
package org.webrtc;

public final class EglBase10Impl {
    public static final class EglConnection {
        /** Frees the connection's EGL display and context once no one holds it; no EGL runs here. */
        public static void releaseConnection(EglConnection connection) {
        }
    }
}
