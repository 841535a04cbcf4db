// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.transformer;

public final class CompositionPlayer {
    /** A step of its playback, posted to the playback thread; no composition plays here. */
    public static void runPlaybackStep(CompositionPlayer target) {
    }
}
