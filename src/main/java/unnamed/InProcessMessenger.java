package unnamed;

import java.util.HashMap;

/**
 * The one messenger of the app. Messages stay in this process: each is handed, as it is, to the
 * handler registered on its channel, and a channel without a handler answers notImplemented.
 */
public final class InProcessMessenger implements FlutterJniView, SensitiveContentTarget {
    public final HashMap<String, MessageHandler> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            this.handlers.remove(channel);
        } else {
            this.handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, Object message, MethodResult reply) {
        MessageHandler handler = this.handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMessage(message, reply);
        }
    }
}
