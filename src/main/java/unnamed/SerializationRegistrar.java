/*
 * One process-wide serialization registry, shared through instance.
 */
package unnamed;

/**
 * The global serialization registry.
 */
public final class SerializationRegistrar extends SerializationRegistry {
    public static final SerializationRegistrar instance = new SerializationRegistrar();
}
