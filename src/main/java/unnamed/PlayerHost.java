package unnamed;

import android.os.Handler;

/**
 * The player side of an ObserverRenderer: its notices are posted on handler.
 */
public abstract class PlayerHost implements RendererOwner {
    public final Handler handler;

    public PlayerHost(Handler handler) {
        this.handler = handler;
    }
}
