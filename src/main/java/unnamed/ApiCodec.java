package unnamed;

/**
 * The codec of a channel's messages.
 */
public interface ApiCodec {
}
