// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.extractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Extension extractors are loaded by name, so an app without the extension gets
 * ClassNotFoundException.
 */
public final class DefaultExtractorsFactory {
    public static final class ExtensionLoader {
        public interface ConstructorSupplier {
            Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
                    InvocationTargetException;
        }
    }

    /** The MIDI extractor's constructor. */
    public static Constructor midiExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").getConstructor();
    }

    /** The FLAC extractor's constructor, which takes the flags. */
    public static Constructor flacExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("androidx.media3.decoder.flac.FlacExtractor").getConstructor(int.class);
    }
}
