package unnamed;

/**
 * Base of the message types.
 */
public class BaseMessage {
}
