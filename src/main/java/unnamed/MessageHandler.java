package unnamed;

/**
 * Receives the messages sent to one channel of a BinaryMessenger and answers each through reply.
 */
public interface MessageHandler {
    void onMessage(Object message, MethodResult reply);
}
