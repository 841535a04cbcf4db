/*
 * Checks the AES-SIV and HMAC registrations end to end. Templates are registered, keys are made
 * from them, and the primitives fetched from the registry must seal, open and tag like Tink's
 * AesSiv and the JCE HmacSHA256. The AES-SIV test also round-trips keys and parameters through the
 * serialization registrar. It ends by switching on the static FIPS flag and restores it in
 * finally.
 */
package school.zendegi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.mac.ChunkedMacComputation;
import com.google.crypto.tink.mac.HmacKey;
import com.google.crypto.tink.mac.HmacParameters;
import com.google.crypto.tink.subtle.AesSiv;
import com.google.crypto.tink.util.SecretBytes;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import unnamed.AesSivConfigRegistrar;
import unnamed.AesSivManager;
import unnamed.Checks;
import unnamed.FipsPolicy;
import unnamed.HmacKeyModel;
import unnamed.HmacKeyTemplates;
import unnamed.IncrementalMac;
import unnamed.KeyCreatorRegistry;
import unnamed.KeyPrimitive;
import unnamed.KeyRegistry;
import unnamed.KeyTemplate;
import unnamed.MacFunction;
import unnamed.OutputPrefixType;
import unnamed.ParametersCreatorRegistry;
import unnamed.PrimitiveRegistry;
import unnamed.SerializationRegistrar;
import unnamed.SerializedKey;
import unnamed.TemplateEntry;
import unnamed.TemplateRegistry;

public class CryptoTest {
    static final byte[] MSG = "hello".getBytes();
    static final byte[] AD = {1, 2};

    /**
     * Looks up the deterministic AEAD for any key form the registry accepts and seals the fixed
     * message with the fixed associated data, so equal keys must give equal bytes.
     */
    static byte[] seal(Object key) throws GeneralSecurityException {
        return ((KeyPrimitive) PrimitiveRegistry.instance.getPrimitive(key, KeyPrimitive.class)).encryptDeterministically(MSG, AD);
    }

    @Test
    public void aesSiv() throws Exception {
        AesSivConfigRegistrar.register(); // the second time: class load registered once
        Map<String, Object> templates = TemplateRegistry.instance.templates;
        // Exactly two templates are registered: the prefixed AES256_SIV and the raw variant.
        assertEquals(2, templates.size());
        assertSame(TemplateEntry.aes256Siv, templates.get("AES256_SIV"));
        AesSivManager raw = (AesSivManager) templates.get("AES256_SIV_RAW");
        // AES-SIV uses two AES-256 keys, which makes 64 bytes.
        assertEquals(64, raw.parameters.getKeySizeBytes());

        Checks key = KeyCreatorRegistry.instance.create(raw, null);
        byte[] sealed = seal(key);
        // Deterministic: the same key, message and data always seal to the same bytes.
        assertArrayEquals(sealed, seal(key));
        KeyPrimitive primitive = (KeyPrimitive) PrimitiveRegistry.instance.getPrimitive(key, KeyPrimitive.class);
        assertArrayEquals(MSG, primitive.decryptDeterministically(sealed, AD));
        // serialized, then back through the key manager
        SerializedKey serialized = SerializationRegistrar.instance.serializeKey(key);
        assertEquals(OutputPrefixType.RAW, serialized.template.outputPrefixType);
        // The serialized key's type picks a factory that rebuilds the primitive from the key value
        // alone, and that primitive must open what the original key sealed.
        KeyPrimitive back = (KeyPrimitive) KeyRegistry.INSTANCE.getFactory(KeyPrimitive.class, serialized.template.keyType).create(serialized.template.value);
        assertArrayEquals(MSG, back.decryptDeterministically(sealed, AD));
        // This key type has no MAC factory, so asking for one fails.
        assertThrows(GeneralSecurityException.class, () -> KeyRegistry.INSTANCE.getFactory(MacFunction.class, serialized.template.keyType));
        // the Tink template needs an id and prefixes it
        assertThrows(GeneralSecurityException.class, () -> KeyCreatorRegistry.instance.create(TemplateEntry.aes256Siv, null));
        Checks tinkKey = KeyCreatorRegistry.instance.create(TemplateEntry.aes256Siv, 7);
        byte[] tinkSealed = seal(tinkKey);
        // A Tink-prefixed ciphertext starts with byte 1 and then the id as a four-byte big-endian
        // int, so id 7 becomes 0, 0, 0, 7.
        assertArrayEquals(new byte[] {1, 0, 0, 0, 7}, Arrays.copyOf(tinkSealed, 5));
        // The serialized form carries the id, so it seals with the same prefix and the same key.
        assertArrayEquals(tinkSealed, seal(SerializationRegistrar.instance.serializeKey(tinkKey)));
        // a key derived from given bytes
        byte[] bytes = new byte[64];
        bytes[3] = 9;
        // The creator reads the key from the stream, so its output must match AesSiv built on
        // these same 64 bytes.
        assertArrayEquals(new AesSiv(bytes).encryptDeterministically(MSG, AD), seal(ParametersCreatorRegistry.instance.create(raw, new ByteArrayInputStream(bytes))));
        // parameters serialized and parsed
        SerializationRegistrar registrar = SerializationRegistrar.instance;
        // Parameters serialize to a template whose key type selects the parser, and parsing gives
        // back equal parameters.
        KeyTemplate template = (KeyTemplate) registrar.parametersSerializers.get(AesSivManager.class).fn.apply(raw, null);
        assertEquals(raw.parameters, ((AesSivManager) registrar.parametersParsers.get(template.keyType).fn.apply(template, null)).parameters);

        // The flag is static and shared; finally resets it even when the assertion fails, so later
        // tests are unaffected.
        FipsPolicy.fipsOnly = true;
        try {
            assertEquals("Registering AES SIV is not supported in FIPS mode",
                    assertThrows(GeneralSecurityException.class, AesSivConfigRegistrar::register).getMessage());
        } finally {
            FipsPolicy.fipsOnly = false;
        }
    }

    @Test
    public void hmac() throws Exception {
        byte[] bytes = new byte[32];
        bytes[1] = 5;
        // NO_PREFIX means the tag is the bare MAC, with no key-id bytes in front of it.
        HmacParameters parameters = HmacParameters.builder().setKeySizeBytes(32).setTagSizeBytes(16)
                .setHashType(HmacParameters.HashType.SHA256).setVariant(HmacParameters.Variant.NO_PREFIX).build();
        HmacKeyModel key = new HmacKeyModel(HmacKey.builder().setParameters(parameters)
                .setKeyBytes(SecretBytes.copyFrom(bytes, InsecureSecretKeyAccess.get())).build());
        Mac jce = Mac.getInstance("HmacSHA256");
        jce.init(new SecretKeySpec(bytes, "HmacSHA256"));
        // The expected tag is the 32-byte HMAC-SHA256 output cut to the 16-byte tag size.
        byte[] tag = Arrays.copyOf(jce.doFinal(MSG), 16);

        // The registry is obtained through a supplier held by HmacKeyTemplates.
        PrimitiveRegistry registry = (PrimitiveRegistry) HmacKeyTemplates.PRIMITIVE_REGISTRY.get();
        MacFunction mac = (MacFunction) registry.getPrimitive(key, MacFunction.class);
        assertArrayEquals(tag, mac.computeMac(MSG));
        mac.verifyMac(tag, MSG);
        // Verifying the tag against a different message must throw.
        assertThrows(GeneralSecurityException.class, () -> mac.verifyMac(tag, AD));
        ChunkedMacComputation chunks = ((IncrementalMac) registry.getPrimitive(key, IncrementalMac.class)).createComputation();
        // Feeding "hello" as 2 bytes and then 3 must give the same tag as the one-shot call.
        chunks.update(ByteBuffer.wrap(MSG, 0, 2));
        chunks.update(ByteBuffer.wrap(MSG, 2, 3));
        assertArrayEquals(tag, chunks.computeMac());
    }
}
