package unnamed;

import java.nio.ByteBuffer;

/**
 * A request to create a platform view. The logical size, offset and display mode are taken but
 * not kept: the view fills the width of the activity's content.
 */
public final class ViewCreateParams {
    public final int viewId;
    public final String viewType;
    public final int direction;
    public final ByteBuffer params;

    public ViewCreateParams(int viewId, String viewType, double logicalWidth, double logicalHeight,
            double logicalTop, double logicalLeft, int direction, int displayMode, ByteBuffer params) {
        this.viewId = viewId;
        this.viewType = viewType;
        this.direction = direction;
        this.params = params;
    }
}
