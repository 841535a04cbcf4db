/*
 * Exercises TypeDispatcher, whose integer argument chooses which behavior a call takes, together
 * with the key-handle and export-listener classes it works with. The first test checks each
 * variant's factory or arithmetic result directly. The second registers AES-SIV support, creates a
 * key with id 7, and compares a handle built from its serialized form against the key itself. The
 * third sends completion, error and cancellation outcomes through TransformerListener instances
 * that share one ExportState and one recording continuation.
 */
package school.zendegi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.media3.decoder.flac.FlacExtractor;
import androidx.media3.decoder.midi.MidiExtractor;
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AesSivConfigRegistrar;
import unnamed.Checks;
import unnamed.Component;
import unnamed.ComponentBinding;
import unnamed.ComponentContainer;
import unnamed.ExportCancelledException;
import unnamed.ExportState;
import unnamed.KeyCreatorRegistry;
import unnamed.KeyHandle;
import unnamed.KeyMaterialKind;
import unnamed.KeyPrimitive;
import unnamed.KeyTemplate;
import unnamed.OutputPrefixType;
import unnamed.PlaylistTrackerConfig;
import unnamed.PrimitiveRegistry;
import unnamed.ResumableContinuation;
import unnamed.SerializationRegistrar;
import unnamed.SerializedKey;
import unnamed.TemplateEntry;
import unnamed.TransformerListener;
import unnamed.TypeDispatcher;

@RunWith(RobolectricTestRunner.class)
public class MediaCallbacksTest {
    @Test
    public void playerCallbacksByType() throws Exception {
        TypeDispatcher other = new TypeDispatcher(0);
        assertSame(RuntimeEnvironment.getApplication(),
                ((DefaultTrackSelector) other.createTrackSelector(RuntimeEnvironment.getApplication())).context);
        PlaylistTrackerConfig config = new PlaylistTrackerConfig();
        assertSame(config, ((DefaultHlsPlaylistTracker) other.createTracker(null, null, null, null, config)).config);
        // At 25 of 100, variant 0 gives the plain ratio 0.25 and variant 17 its complement 0.75;
        // at the end point 50 of 50, variant 18 reaches 1 and variant 16 reaches 0.
        assertEquals(0.25f, other.getGainFactorAt(25, 100), 1e-6);
        assertEquals(0.75f, new TypeDispatcher(17).getGainFactorAt(25, 100), 1e-6);
        assertEquals(1f, new TypeDispatcher(18).getGainFactorAt(50, 50), 1e-6);
        assertEquals(0f, new TypeDispatcher(16).getGainFactorAt(50, 50), 1e-6);
        // getConstructor returns a factory whose product depends on the variant: variant 14 builds
        // a MIDI extractor with no arguments, variant 0 a FLAC extractor holding the flags it is
        // given.
        assertTrue(new TypeDispatcher(14).getConstructor().newInstance() instanceof MidiExtractor);
        assertEquals(3, ((FlacExtractor) other.getConstructor().newInstance(3)).flags);
        assertNull(other.getDebugPreviewSurfaceView(4, 4));
        ComponentContainer container = new ComponentContainer();
        Component component = new Component() { };
        container.components.put(Component.class, new LinkedHashSet<>(List.of(component)));
        // A container holding a set of components yields a binding over that same set, while an
        // empty container yields a binding whose singleton object is shared between calls.
        ComponentBinding binding = (ComponentBinding) other.createBinding(container);
        assertEquals(Set.of(component), binding.components);
        assertSame(binding.singleton, ((ComponentBinding) other.createBinding(new ComponentContainer())).singleton);
        // asCredentialException casts its argument, so a plain string is rejected with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> TypeDispatcher.asCredentialException("x"));
        // The message is the prefix followed directly by the number, so "bad " and 7 give "bad 7";
        // the varargs form likewise joins "m" and 1, 2, 3 into "m123".
        assertEquals("bad 7", assertThrows(IllegalArgumentException.class, () -> TypeDispatcher.throwIllegalArgument(7, "bad ")).getMessage());
        assertEquals("m123", assertThrows(IllegalArgumentException.class,
                () -> TypeDispatcher.throwIllegalArgumentMessage("m", 1, 2, 3)).getMessage());
    }

    @Test
    public void keyHandlesCarryTheirPrefix() throws Exception {
        // Registration must come first, since key creation, serialization and primitive lookup all
        // resolve the AES-SIV key type through these shared registry instances.
        AesSivConfigRegistrar.register();
        Checks key = KeyCreatorRegistry.instance.create(TemplateEntry.aes256Siv, 7);
        SerializedKey serialized = SerializationRegistrar.instance.serializeKey(key);
        KeyHandle handle = (KeyHandle) new TypeDispatcher(0).createHandle(serialized);
        // The handle's prefix is a leading byte 1 followed by the key id 7 written as four
        // big-endian bytes.
        assertArrayEquals(new byte[]{1, 0, 0, 0, 7}, handle.prefix);
        KeyPrimitive fromHandle = (KeyPrimitive) PrimitiveRegistry.instance.getPrimitive(handle, KeyPrimitive.class);
        KeyPrimitive fromKey = (KeyPrimitive) PrimitiveRegistry.instance.getPrimitive(key, KeyPrimitive.class);
        // Deterministic encryption of the same input must match byte for byte, which shows the
        // handle carries the same key material and prefix as the key it came from.
        assertArrayEquals(fromKey.encryptDeterministically(new byte[]{1}, null), fromHandle.encryptDeterministically(new byte[]{1}, null));
        KeyTemplate t = serialized.template;
        // The rebuilt template keeps the key type and value but swaps in UNKNOWN_PREFIX, which
        // createHandle cannot turn into a prefix and reports as a GeneralSecurityException.
        SerializedKey unknown = new SerializedKey(new KeyTemplate(t.keyType, t.value, KeyMaterialKind.SYMMETRIC, OutputPrefixType.UNKNOWN_PREFIX, 7));
        assertEquals("unknown output prefix type UNKNOWN_PREFIX",
                assertThrows(GeneralSecurityException.class, () -> new TypeDispatcher(0).createHandle(unknown)).getMessage());
    }

    @Test
    public void exportOutcomesResumeTheCallerOnce() {
        List<Object> resumed = new ArrayList<>();
        Continuation caller = new Continuation() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            public void resumeWith(Object result) {
                resumed.add(result);
            }
        };
        // One ExportState is shared by every listener, which is how the cancelledUid set later
        // marks only listener "d" as cancelled.
        ExportState state = new ExportState();
        ExportResult done = new ExportResult();
        TransformerListener first = new TransformerListener(state, new ResumableContinuation(caller), "a");
        first.onCompleted(null, done);
        // An error arriving after completion on the same listener adds nothing, so the first
        // resumed value stays the ExportResult and four values arrive in total.
        first.onError(null, done, new ExportException(null, null, 1));
        new TransformerListener(state, new ResumableContinuation(caller), "b").onError(null, null, new ExportException(null, null, 1000));
        // When the exception has a message and a cause, the failure text appends them after the
        // code, separated by semicolons, and keeps the ExportException itself as the cause.
        new TransformerListener(state, new ResumableContinuation(caller), "c").onError(null, null,
                new ExportException("encoder", new IllegalStateException(), 7001));
        state.cancelledUid = "d";
        // Because cancelledUid matches this listener's id, the error resumes the caller with
        // ExportCancelledException instead of a coded failure.
        new TransformerListener(state, new ResumableContinuation(caller), "d").onError(null, null, new ExportException("x", null, 1));
        assertTrue(state.finished);
        assertSame(done, resumed.get(0));
        assertEquals("code=1000", ((Result.Failure) resumed.get(1)).exception.getMessage());
        Throwable failure = ((Result.Failure) resumed.get(2)).exception;
        assertEquals("code=7001; encoder; cause=java.lang.IllegalStateException", failure.getMessage());
        assertTrue(failure.getCause() instanceof ExportException);
        assertTrue(((Result.Failure) resumed.get(3)).exception instanceof ExportCancelledException);
        assertEquals(4, resumed.size());
    }
}
