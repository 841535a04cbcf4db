/*
 * One class stands in for many single-method callbacks and factories, covering track selection,
 * HLS playlists, extractors, audio fades, component binding and key handles. Only getConstructor
 * and getGainFactorAt read type; every other instance method acts the same for any type, mostly by
 * creating a default object or forwarding to a static helper. The static helpers cast to
 * credential types, return the sRGB named color space, or throw IllegalArgumentException with a
 * built message.
 */
package unnamed;

import android.content.Context;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialResponse;
import android.graphics.ColorSpace;
import android.view.SurfaceView;

import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.Metadata;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.text.CueGroup;
import androidx.media3.effect.DebugViewShaderProgram;
import androidx.media3.effect.GlShaderProgram;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.hls.HlsDataSourceFactory;
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.transformer.DefaultDecoderFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Set;

public final class TypeDispatcher implements DebugViewProvider, DefaultDecoderFactory.Listener, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, DefaultGainProvider.FadeProvider, HlsPlaylistTracker.Factory, ComponentFactory, GlShaderProgram.ErrorListener, TrackSelector.InvalidationListener, TrackSelector.Factory, TextOutput, MetadataOutput, HandleFactory {
    public final int type;

    public TypeDispatcher(int type) {
        this.type = type;
    }

    /**
     * A plain cast: null passes through, and any other type throws ClassCastException. The same
     * holds for asCredentialResponse.
     */
    public static GetCredentialException asCredentialException(Object value) {
        return (GetCredentialException) value;
    }

    public static GetCredentialResponse asCredentialResponse(Object value) {
        return (GetCredentialResponse) value;
    }

    public static ColorSpace.Named srgbColorSpace() {
        return ColorSpace.Named.SRGB;
    }

    /**
     * Never returns normally. The message is the text followed by the value, so "size: " and 5
     * give "size: 5", and a null value appends the text null.
     */
    public static void throwIllegalArgument(Object value, String message) {
        StringBuilder builder = new StringBuilder(message).append(value);
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * Appends the three values in order with no separators, so "x" with 1, 2 and 3 gives "x123".
     */
    public static void throwIllegalArgumentMessage(String message, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).toString());
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.Factory
    public final TrackSelector createTrackSelector(Context context) {
        return new DefaultTrackSelector(context);
    }

    @Override // androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker.Factory
    public final HlsPlaylistTracker createTracker(HlsDataSourceFactory hlsDataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory hlsPlaylistParserFactory, CmcdConfiguration cmcdConfiguration, PlaylistTrackerConfig trackerConfig) {
        // Passes every argument straight to DefaultHlsPlaylistTracker's constructor.
        return new DefaultHlsPlaylistTracker(hlsDataSourceFactory, loadErrorHandlingPolicy, hlsPlaylistParserFactory, cmcdConfiguration, trackerConfig);
    }

    @Override // unnamed.ComponentFactory
    public Object createBinding(ComponentContainer componentContainer) {
        Set components = componentContainer.setOf(ComponentTypes.of(Component.class));
        Singleton singleton = Singleton.instance;
        // The Singleton is created lazily. Reading it again inside the lock keeps a thread that
        // waited from replacing an instance another thread has just stored.
        if (singleton == null) {
            synchronized (Singleton.class) {
                singleton = Singleton.instance;
                if (singleton == null) {
                    singleton = new Singleton(0);
                    Singleton.instance = singleton;
                }
            }
        }
        return new ComponentBinding(components, singleton);
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Type 14 returns midiExtractorConstructor's result; any other type returns
        // flacExtractorConstructor's.
        switch (this.type) {
            case 14:
                return DefaultExtractorsFactory.midiExtractorConstructor();
            default:
                return DefaultExtractorsFactory.flacExtractorConstructor();
        }
    }

    @Override // androidx.media3.common.DebugViewProvider
    public final SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        // Returns whatever noDebugPreview gives for the requested size.
        return DebugViewProvider.noDebugPreview(width, height);
    }

    @Override // androidx.media3.common.audio.DefaultGainProvider.FadeProvider
    public final float getGainFactorAt(long position, long duration) {
        // Types 16, 17 and 18 select fadeOutEqualPower, fadeOutLinear and fadeInEqualPower. Every
        // other type, including those used for the other interfaces, falls through to
        // fadeInLinear. Position and duration are passed on unchanged.
        switch (this.type) {
            case 16:
                return DefaultGainProvider.fadeOutEqualPower(position, duration);
            case 17:
                return DefaultGainProvider.fadeOutLinear(position, duration);
            case 18:
                return DefaultGainProvider.fadeInEqualPower(position, duration);
            default:
                return DefaultGainProvider.fadeInLinear(position, duration);
        }
    }

    @Override // unnamed.HandleFactory
    public final Object createHandle(Checks checks) throws GeneralSecurityException {
        // The argument must be a SerializedKey; any other Checks instance throws
        // ClassCastException.
        SerializedKey serializedKey = (SerializedKey) checks;
        KeyTemplate keyTemplate = serializedKey.template;
        Integer num = keyTemplate.idRequirement;
        keyTemplate.materialType.ordinal();
        KeyPrimitive keyPrimitive = (KeyPrimitive) KeyRegistry.INSTANCE.getFactory(KeyPrimitive.class, keyTemplate.keyType).create(keyTemplate.value);
        OutputPrefixType outputPrefixType = keyTemplate.outputPrefixType;
        int ordinal = outputPrefixType.ordinal();
        byte[] prefix;
        // Ordinal 1 builds the prefix with tinkPrefix from idRequirement, ordinals 2 and 4 use
        // legacyPrefix, and ordinal 3 uses the empty KeyFormat. Any other ordinal, including 0, is
        // rejected with a GeneralSecurityException naming the type's label.
        if (ordinal == 1) {
            prefix = KeyFormat.tinkPrefix(num).toBytes();
        } else if (ordinal == 2 || ordinal == 4) {
            prefix = KeyFormat.legacyPrefix(num).toBytes();
        } else if (ordinal == 3) {
            prefix = KeyFormat.EMPTY.toBytes();
        } else {
            throw new GeneralSecurityException("unknown output prefix type " + outputPrefixType.label());
        }
        return new KeyHandle(keyPrimitive, outputPrefixType, prefix);
    }

    @Override // androidx.media3.transformer.DefaultDecoderFactory.Listener
    public final void onCodecInitialized(String codecName, List initializationData) {
        // Hands the codec name and initialization data to the builder's default listener.
        DefaultDecoderFactory.Builder.defaultCodecListener(codecName, initializationData);
    }

    @Override // androidx.media3.exoplayer.text.TextOutput
    public final void onCues(CueGroup cueGroup) {
        // Cues go to a static helper on DefaultRendererCapabilitiesList.Factory; this object keeps
        // nothing of them.
        DefaultRendererCapabilitiesList.Factory.discardCues(cueGroup);
    }

    @Override // androidx.media3.effect.GlShaderProgram.ErrorListener
    public final void onError(VideoFrameProcessingException videoFrameProcessingException) {
        // Frame-processing errors are handed to DebugViewShaderProgram.logError.
        DebugViewShaderProgram.logError(videoFrameProcessingException);
    }

    @Override // androidx.media3.exoplayer.metadata.MetadataOutput
    public final void onMetadata(Metadata metadata) {
        // Metadata goes to a static helper; this object keeps nothing of it.
        DefaultRendererCapabilitiesList.Factory.discardMetadata(metadata);
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelector.InvalidationListener
    public final void onTrackSelectionsInvalidated() {
        // Invalidation is passed on to DefaultPreloadManager.keepSelections, which takes no
        // arguments.
        DefaultPreloadManager.keepSelections();
    }
}
