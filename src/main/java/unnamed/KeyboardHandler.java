package unnamed;

import com.google.crypto.tink.daead.AesSivParameters;

import java.security.GeneralSecurityException;

/**
 * Builds AES-SIV parameters from a key size and a variant.
 */
public final class KeyboardHandler {
    public AesSivParameters.Variant variant;
    private int keySize;

    public KeyboardHandler() {
    }

    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public AesSivManager build() throws GeneralSecurityException {
        return new AesSivManager(AesSivParameters.builder().setKeySizeBytes(keySize).setVariant(variant).build());
    }
}
