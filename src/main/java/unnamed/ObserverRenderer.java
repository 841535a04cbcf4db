package unnamed;

import androidx.media3.exoplayer.NoSampleRenderer;

/**
 * Renderer without samples that only watches the position passed to each render call.
 */
public final class ObserverRenderer extends NoSampleRenderer {
    public final PlayerHost owner;
    public long lastPositionUs = 0L;
    public int repeatCount = 0;

    public ObserverRenderer(PlayerHost playerHost) {
        this.owner = playerHost;
    }

    @Override // androidx.media3.exoplayer.NoSampleRenderer
    public final String getName() {
        return "ObserverRenderer";
    }

    // Counts renders at an unchanged position and posts a notice once the position moves after three or more.
    @Override // androidx.media3.exoplayer.NoSampleRenderer, androidx.media3.exoplayer.Renderer
    public final void render(long positionUs, long elapsedRealtimeUs) {
        if (positionUs == this.lastPositionUs) {
            this.repeatCount++;
        } else {
            if (this.repeatCount >= 3) {
                // Positions 5, 5, 5, 5 and then 6 bring the count to 3, so the move to 6 posts
                // once and the count resets.
                this.owner.handler.post(new DispatchRunnable(5, this));
            }
            this.repeatCount = 0;
        }
        this.lastPositionUs = positionUs;
    }
}
