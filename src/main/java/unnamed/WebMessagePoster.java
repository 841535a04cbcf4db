package unnamed;

import android.net.Uri;
import android.webkit.WebView;

/** The app's listener for messages that a page posts, with the peer to reply through. */
public interface WebMessagePoster {
    void onPostMessage(WebView view, WebMessageHolder message, Uri sourceOrigin, boolean isMainFrame, JsPeer replyProxy);
}
