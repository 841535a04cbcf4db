package unnamed;

import com.google.crypto.tink.ProtoKeySerialization;
import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;

/**
 * A key (or, without material kind and id, parameters) in serialized form: type URL, value (Tink's
 * proto bytes), key material kind, output prefix type and id.
 */
public final class KeyTemplate {
    public final String keyType;
    public final byte[] value;
    public final KeyMaterialKind materialType;
    public final OutputPrefixType outputPrefixType;
    public final Integer idRequirement;

    public KeyTemplate(String keyType, byte[] value, KeyMaterialKind materialType, OutputPrefixType outputPrefixType, Integer idRequirement) {
        this.keyType = keyType;
        this.value = value;
        this.materialType = materialType;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = idRequirement;
    }

    static KeyTemplate of(ProtoKeySerialization key) {
        return new KeyTemplate(key.getTypeUrl(), key.getValue().toByteArray(), KeyMaterialKind.valueOf(key.getKeyMaterialType().toString()),
                OutputPrefixType.valueOf(key.getOutputPrefixType().toString()), key.getIdRequirementOrNull());
    }

    ProtoKeySerialization toTink() throws GeneralSecurityException {
        return ProtoKeySerialization.create(keyType, ByteString.copyFrom(value), materialType.tink, outputPrefixType.tink, idRequirement);
    }
}
