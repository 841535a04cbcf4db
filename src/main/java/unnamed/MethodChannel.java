package unnamed;

/**
 * A named channel of method calls on a messenger. Each call reaches the handler with a
 * ResultWrapper around the caller's reply.
 */
public final class MethodChannel implements MessageHandler {
    public final BinaryMessenger messenger;
    public final String name;
    public MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name, EmptyBinaryCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
        this.messenger.setMessageHandler(this.name, handler == null ? null : this);
    }

    @Override
    public void onMessage(Object message, MethodResult reply) {
        this.handler.onMethodCall((MethodCall) message, new ResultWrapper(reply));
    }
}
