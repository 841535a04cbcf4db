/*
 * Adapts the platform ScrollFeedbackProvider, created for one NestedScrollView, to the
 * ScrollFeedback interface by forwarding each call unchanged.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackWrapper implements ScrollFeedback {
    public final ScrollFeedbackProvider provider;

    public ScrollFeedbackWrapper(NestedScrollView nestedScrollView) {
        this.provider = ScrollFeedbackProvider.createProvider(nestedScrollView);
    }

    @Override // unnamed.ScrollFeedback
    public void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
        this.provider.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
    }

    @Override // unnamed.ScrollFeedback
    public void onScrollLimit(boolean startReached, int inputDeviceId, int source, int axis) {
        // The provider takes the start-reached flag last, so it moves from the first argument to
        // the last.
        this.provider.onScrollLimit(inputDeviceId, source, axis, startReached);
    }
}
