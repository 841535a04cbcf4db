package unnamed;

import android.util.Log;

import java.util.List;

/**
 * The reply to a message sent to the other side, kind 28: a one-item list holds the answer, a
 * longer one an error [code, message, details]. The answer goes to the worker callback; an error
 * or an unanswered channel is logged and gives a WorkFailure.
 */
public final class ReplyHandler implements MethodResult {
    public final int kind;
    public final WorkerCallback callback;
    public final String channelName;

    public ReplyHandler(int kind, WorkerCallback callback, String channelName) {
        this.kind = kind;
        this.callback = callback;
        this.channelName = channelName;
    }

    @Override
    public void success(Object reply) {
        List list = (List) reply;
        if (list.size() > 1) {
            error((String) list.get(0), (String) list.get(1), list.get(2));
        } else {
            this.callback.invoke(list.get(0));
        }
    }

    @Override
    public void error(String code, String message, Object details) {
        Log.e("ReplyHandler", this.channelName + ": " + code + " " + message);
        this.callback.invoke(new WorkFailure());
    }

    @Override
    public void notImplemented() {
        error("channel-error", "Unable to establish connection on channel.", null);
    }
}
