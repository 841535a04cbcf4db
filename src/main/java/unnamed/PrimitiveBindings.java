package unnamed;

/**
 * The deterministic AEAD bindings registered in every configuration: a serialized key to its
 * primitive, and a key handle to its prefixed primitive.
 */
public final class PrimitiveBindings {
    public static final PrimitiveFactory constructorBinding = new PrimitiveFactory(SerializedKey.class, KeyPrimitive.class, new SwitchFunction(0));
    public static final PrimitiveFactory wrapperBinding = new PrimitiveFactory(KeyHandle.class, KeyPrimitive.class, new SwitchFunction(1));
}
