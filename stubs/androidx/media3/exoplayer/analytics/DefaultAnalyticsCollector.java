// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.exoplayer.analytics;

public final class DefaultAnalyticsCollector {
    /** A step of its event reporting, posted to the playback thread; no listeners are reached here. */
    public static void runEventReportingStep(DefaultAnalyticsCollector target) {
    }
}
