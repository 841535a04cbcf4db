// Stand-in for the Flutter engine's FlutterJNI, which is not served: no engine runs here, so no
// frame is drawn through a SurfaceControl.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public boolean IsSurfaceControlEnabled() {
        return false;
    }
}
