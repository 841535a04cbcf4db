/*
 * Mirrors Tink's key material types one to one; each constant holds its Tink counterpart in tink,
 * and KeyTemplate converts between them by constant name.
 */
package unnamed;

import com.google.crypto.tink.ProtoKeySerialization.KeyMaterialType;

/**
 * Key material categories, in Tink's order.
 */
public enum KeyMaterialKind {
    UNKNOWN_KEYMATERIAL(KeyMaterialType.UNKNOWN_KEYMATERIAL), SYMMETRIC(KeyMaterialType.SYMMETRIC),
    ASYMMETRIC_PRIVATE(KeyMaterialType.ASYMMETRIC_PRIVATE), ASYMMETRIC_PUBLIC(KeyMaterialType.ASYMMETRIC_PUBLIC),
    REMOTE(KeyMaterialType.REMOTE);

    public final KeyMaterialType tink;

    KeyMaterialKind(KeyMaterialType tink) {
        this.tink = tink;
    }
}
