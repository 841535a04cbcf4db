package unnamed;

import com.google.crypto.tink.mac.HmacKey;

/**
 * An HMAC key (Tink's: hash, tag size, key bytes and id).
 */
public final class HmacKeyModel extends Checks {
    public final HmacKey key;

    public HmacKeyModel(HmacKey key) {
        this.key = key;
    }
}
