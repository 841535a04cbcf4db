// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.exoplayer.source.preload;

public final class DefaultPreloadManager {
    /** Its track selector's invalidation listener: preloading keeps its selections. */
    public static void keepSelections() {
    }

    /** A preload step, posted to the preload thread; nothing is preloaded here. */
    public static void runPreloadStep(DefaultPreloadManager manager) {
    }
}
