// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.exoplayer.audio;

public final class DefaultAudioSink {
    /** A step of its audio output, posted to the playback thread; no audio plays here. */
    public static void runAudioOutputStep(DefaultAudioSink target) {
    }
}
