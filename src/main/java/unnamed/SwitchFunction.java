/*
 * Applies one of several key or primitive conversions, with kind choosing which. The conversions
 * cover AES-SIV and HMAC, and the serialized forms of their keys and parameters. Kinds 0, 5 and 6
 * go through the registries and SerializedKey, and kinds 3 and 4 convert between parameters and
 * KeyTemplate.
 */
package unnamed;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.ProtoParametersSerialization;
import com.google.crypto.tink.daead.AesSivKey;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.daead.internal.AesSivProtoSerialization;
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;
import com.google.crypto.tink.subtle.AesSiv;
import com.google.crypto.tink.subtle.PrfMac;
import com.google.crypto.tink.util.SecretBytes;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

/**
 * A function chosen by kind, of an input and an argument. 0: serialized key to its deterministic
 * AEAD; 1: key handle to its prefixed primitive; 2: AES-SIV key to its primitive; 3/4: AES-SIV
 * parameters to/from a KeyTemplate; 5/6: AES-SIV key to/from a SerializedKey; 7: new AES-SIV key
 * for parameters and an id; 8: AES-SIV key for parameters from a stream; 14: HMAC key to
 * IncrementalMac; 15: HMAC key to MacFunction.
 */
public final class SwitchFunction {
    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    /**
     * Throws ClassCastException when in or arg does not match the kind.
     */
    public Object apply(Object in, Object arg) throws GeneralSecurityException {
        try {
            switch (kind) {
                case 0:
                    // The key is first parsed back through the registrar and then turned into its
                    // primitive, so a parser for its type URL must be registered.
                    return PrimitiveRegistry.instance.getPrimitive(SerializationRegistrar.instance.parseKey((SerializedKey) in), KeyPrimitive.class);
                case 1:
                    return new KeyPrimitive(((KeyHandle) in).primitive, ((KeyHandle) in).prefix);
                case 2:
                    // AES-SIV built straight from a key gets an empty output prefix.
                    return new KeyPrimitive(AesSiv.create(((SivKey) in).key), new byte[0]);
                case 3:
                    ProtoParametersSerialization p = AesSivProtoSerialization.serializeParameters(((AesSivManager) in).parameters);
                    // The proto prefix type is mapped by enum name, and a name with no match
                    // throws IllegalArgumentException.
                    return new KeyTemplate(p.getTypeUrl(), p.getValue().toByteArray(), null, OutputPrefixType.valueOf(p.getOutputPrefixType().toString()), null);
                case 4:
                    KeyTemplate t = (KeyTemplate) in;
                    return new AesSivManager(AesSivProtoSerialization.parseParameters(ProtoParametersSerialization.create(t.keyType, t.outputPrefixType.tink, ByteString.copyFrom(t.value))));
                case 5:
                    return new SerializedKey(KeyTemplate.of(AesSivProtoSerialization.serializeKey(((SivKey) in).key, InsecureSecretKeyAccess.get())));
                case 6:
                    return new SivKey(AesSivProtoSerialization.parseKey(((SerializedKey) in).template.toTink(), InsecureSecretKeyAccess.get()));
                case 7:
                case 8:
                    // Kind 7 draws fresh random key bytes and takes its id from arg, where a null
                    // Integer means no id. Kind 8 reads the key bytes from the stream in arg and
                    // sets no id.
                    AesSivParameters parameters = ((AesSivManager) in).parameters;
                    int size = parameters.getKeySizeBytes();
                    return new SivKey(AesSivKey.builder().setParameters(parameters).setIdRequirement(kind == 7 ? (Integer) arg : null)
                            .setKeyBytes(kind == 7 ? SecretBytes.randomBytes(size) : SecretBytes.copyFrom(((InputStream) arg).readNBytes(size), InsecureSecretKeyAccess.get())).build());
                case 14:
                    return new IncrementalMac(new ChunkedHmacImpl(((HmacKeyModel) in).key));
                default:
                    // Every kind not handled above, 15 among them, lands here.
                    return new MacFunction(PrfMac.create(((HmacKeyModel) in).key));
            }
        } catch (IOException e) {
            // Only the stream read in kind 8 can raise IOException, and it is rethrown as a
            // security exception.
            throw new GeneralSecurityException(e);
        }
    }
}
