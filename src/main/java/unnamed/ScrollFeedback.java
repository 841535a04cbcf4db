package unnamed;

/**
 * Haptic feedback while a view scrolls and when it reaches an end.
 */
public interface ScrollFeedback {
    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);

    void onScrollLimit(boolean startReached, int inputDeviceId, int source, int axis);
}
