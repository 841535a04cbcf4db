package unnamed;

/**
 * The codec of channels whose messages pass through unchanged.
 */
public final class EmptyBinaryCodec implements ApiCodec {
    public static final EmptyBinaryCodec INSTANCE = new EmptyBinaryCodec();
}
