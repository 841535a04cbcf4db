package unnamed;

/**
 * The registry of key derivers: they make a key for parameters from the bytes of a stream.
 */
public final class ParametersCreatorRegistry {
    public static final KeyCreatorRegistry instance = new KeyCreatorRegistry();
}
