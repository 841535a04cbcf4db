package unnamed;

import com.google.crypto.tink.daead.AesSivKey;

/**
 * An AES-SIV key (Tink's: parameters, key bytes and id).
 */
public final class SivKey extends Checks {
    public final AesSivKey key;

    public SivKey(AesSivKey key) {
        this.key = key;
    }
}
