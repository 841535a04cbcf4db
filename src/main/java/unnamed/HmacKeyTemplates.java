/*
 * Builds the static descriptors for HMAC keys in one static initializer: two primitive factories
 * over the same key model, a key type entry, and two registries.
 */
package unnamed;

public abstract class HmacKeyTemplates {
    public static final PrimitiveFactory SHA256_HMAC_KEY_FORMAT;
    public static final PrimitiveFactory SHA512_HMAC_KEY_FORMAT;
    public static final KeyManagerEntry HMAC_KEY_TYPE;
    public static final SerializationRegistry SERIALIZATION_REGISTRY;
    public static final SwitchSupplier PRIMITIVE_REGISTRY;
    public static final int KEY_VERSION = 2;

    static {
        SHA256_HMAC_KEY_FORMAT = new PrimitiveFactory(
                HmacKeyModel.class,
                IncrementalMac.class,
                new SwitchFunction(14)
        );
        SHA512_HMAC_KEY_FORMAT = new PrimitiveFactory(
                HmacKeyModel.class,
                MacFunction.class,
                new SwitchFunction(15)
        );
        // Runs between the factory fields and the key type entry, so a failure here stops the
        // remaining fields from being assigned.
        ConfigChecks.ensureSupported();
        HMAC_KEY_TYPE = new KeyManagerEntry("type.googleapis.com/google.crypto.tink.HmacKey", MacFunction.class, KeyMaterialKind.SYMMETRIC);
        SERIALIZATION_REGISTRY = new SerializationRegistry();
        PRIMITIVE_REGISTRY = new SwitchSupplier(7);
    }
}
