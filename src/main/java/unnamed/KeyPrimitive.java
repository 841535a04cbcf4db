/*
 * Adds a fixed prefix to each ciphertext of a wrapped deterministic AEAD, and checks and strips
 * that prefix before decrypting.
 */
package unnamed;

import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.subtle.Bytes;

import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * A deterministic AEAD (Tink's) that puts its output prefix before each ciphertext.
 */
public final class KeyPrimitive implements DeterministicAead {
    public final DeterministicAead aead;
    public final byte[] prefix;

    public KeyPrimitive(DeterministicAead aead, byte[] prefix) {
        this.aead = aead;
        this.prefix = prefix;
    }

    @Override
    public byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        // The output is the prefix followed by the wrapped ciphertext; with an empty prefix it
        // equals the wrapped output.
        return Bytes.concat(prefix, aead.encryptDeterministically(plaintext, associatedData));
    }

    @Override
    public byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // A ciphertext that does not start with the prefix is rejected before the wrapped AEAD
        // sees it.
        if (!Util.isPrefix(prefix, ciphertext)) {
            throw new GeneralSecurityException("Wrong ciphertext prefix");
        }
        // With a 5-byte prefix and a 30-byte ciphertext, bytes 5 to 29 reach the wrapped AEAD
        // along with the same associated data.
        return aead.decryptDeterministically(Arrays.copyOfRange(ciphertext, prefix.length, ciphertext.length), associatedData);
    }
}
