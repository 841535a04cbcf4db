package unnamed;

/**
 * Carries messages between the app and the other side, one handler per channel name.
 */
public interface BinaryMessenger {
    void setMessageHandler(String channel, MessageHandler handler);

    void send(String channel, Object message, MethodResult reply);
}
