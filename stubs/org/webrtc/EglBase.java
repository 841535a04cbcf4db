// Stand-in for WebRTC, which the code calls through members that the published library lacks.
package org.webrtc;

public interface EglBase {
    interface EglConnection {
        void release();
    }
}
