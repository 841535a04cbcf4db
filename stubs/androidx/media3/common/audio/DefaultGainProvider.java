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
    public static float fadeInLinear(long position, long duration) {
        return (float) position / duration;
    }

    /** Fade in, equal power. */
    public static float fadeInEqualPower(long position, long duration) {
        return (float) Math.sin(Math.PI / 2 * position / duration);
    }

    /** Fade out, linear. */
    public static float fadeOutLinear(long position, long duration) {
        return 1f - fadeInLinear(position, duration);
    }

    /** Fade out, equal power. */
    public static float fadeOutEqualPower(long position, long duration) {
        return (float) Math.cos(Math.PI / 2 * position / duration);
    }
}
