package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.crypto.tink.daead.AesSivParameters;

import java.security.GeneralSecurityException;

/**
 * Two roles by kind. Kind 0 builds AES-SIV parameters from a key size and a variant. Kind 1 holds
 * the live queries of a work database, the target.
 */
public final class KeyboardHandler {
    public final int kind;
    public final Object target;
    public AesSivParameters.Variant variant;
    private int keySize;

    public KeyboardHandler() {
        this.kind = 0;
        this.target = null;
    }

    public KeyboardHandler(WorkDatabase_Impl database) {
        this.kind = 1;
        this.target = database;
    }

    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public AesSivManager build() throws GeneralSecurityException {
        return new AesSivManager(AesSivParameters.builder().setKeySizeBytes(keySize).setVariant(variant).build());
    }
}
