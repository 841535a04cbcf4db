package unnamed;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * What the platform views delegate knows of the engine: its FlutterJNI, null when none is
 * attached.
 */
public final class PlatformViewState {
    public final FlutterJNI jni;

    public PlatformViewState(FlutterJNI jni) {
        this.jni = jni;
    }
}
