// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.exoplayer.source.ads;

public final class AdsMediaSource {
    /** A step of its ads loader, posted to the main thread; no ads load here. */
    public static void runAdsLoaderStep(AdsMediaSource target) {
    }
}
