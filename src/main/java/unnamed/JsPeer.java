package unnamed;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/** The app's side of a page's reply proxy: posts messages back to the page. */
public final class JsPeer {
    public final JsReplyProxyBoundaryInterface proxy;

    public JsPeer(JsReplyProxyBoundaryInterface proxy) {
        this.proxy = proxy;
    }

    public void postMessage(String message) {
        this.proxy.postMessage(message);
    }
}
