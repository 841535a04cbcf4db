package unnamed;

import java.security.GeneralSecurityException;

/**
 * A key manager: builds the raw primitive of its key type from a serialized key value, through the
 * registered parser and primitive binding.
 */
public final class KeyManagerEntry {
    public final String typeUrl;
    public final Class<?> primitiveClass;
    public final KeyMaterialKind kind;

    public KeyManagerEntry(String typeUrl, Class<?> primitiveClass, KeyMaterialKind kind) {
        this.typeUrl = typeUrl;
        this.primitiveClass = primitiveClass;
        this.kind = kind;
    }

    public Object create(byte[] value) throws GeneralSecurityException {
        SerializedKey key = new SerializedKey(new KeyTemplate(typeUrl, value, kind, OutputPrefixType.RAW, null));
        return PrimitiveRegistry.instance.getPrimitive(key, primitiveClass);
    }
}
