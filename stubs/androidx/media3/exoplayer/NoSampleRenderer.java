// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.exoplayer;

/** A renderer that reads no samples; no player drives it here. */
public abstract class NoSampleRenderer {
    public abstract String getName();

    public abstract void render(long positionUs, long elapsedRealtimeUs);
}
