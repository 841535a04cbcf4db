// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.transformer;

import java.util.List;

public final class DefaultDecoderFactory {
    public interface Listener {
        void onCodecInitialized(String codecName, List initializationData);
    }

    public static final class Builder {
        /** The default listener: nothing to do once a codec is up. */
        public static void defaultCodecListener(String codecName, List initializationData) {
        }
    }
}
