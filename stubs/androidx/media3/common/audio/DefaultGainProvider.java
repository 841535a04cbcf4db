// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.common.audio;

/**
 * The built-in fade shapes, each the gain at a position within a fade of the given duration.
 */
public final class DefaultGainProvider {
    public interface FadeProvider {
        float getGainFactorAt(long position, long duration);
    }

    /** Fade in, linear. */
    public static float a(long position, long duration) {
        return (float) position / duration;
    }

    /** Fade in, equal power. */
    public static float b(long position, long duration) {
        return (float) Math.sin(Math.PI / 2 * position / duration);
    }

    /** Fade out, linear. */
    public static float c(long position, long duration) {
        return 1f - a(position, duration);
    }

    /** Fade out, equal power. */
    public static float d(long position, long duration) {
        return (float) Math.cos(Math.PI / 2 * position / duration);
    }
}
