package unnamed;

/**
 * A raw primitive with its output prefix type and prefix bytes; the wrapper binding makes it a
 * prefixed primitive.
 */
public final class KeyHandle {
    public final KeyPrimitive primitive;
    public final OutputPrefixType outputPrefixType;
    public final byte[] prefix;

    public KeyHandle(KeyPrimitive primitive, OutputPrefixType outputPrefixType, byte[] prefix) {
        this.primitive = primitive;
        this.outputPrefixType = outputPrefixType;
        this.prefix = prefix;
    }
}
