package unnamed;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/** Kind 1, the only one: makes the JsPeer of a reply proxy, once per proxy (the WebView keeps it). */
public final class PeerFactory implements Callable<Object> {
    public final int kind;
    public final JsReplyProxyBoundaryInterface proxy;

    public PeerFactory(int kind, JsReplyProxyBoundaryInterface proxy) {
        this.kind = kind;
        this.proxy = proxy;
    }

    @Override
    public Object call() {
        return new JsPeer(this.proxy);
    }
}
