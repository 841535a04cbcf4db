// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.decoder.flac;

public final class FlacExtractor {
    public final int flags;

    public FlacExtractor(int flags) {
        this.flags = flags;
    }
}
