package unnamed;

import com.google.crypto.tink.daead.PredefinedDeterministicAeadParameters;

/**
 * Predefined templates: AES256_SIV is a 64-byte AES-SIV key with the Tink prefix.
 */
public final class TemplateEntry {
    public static final AesSivManager aes256Siv = new AesSivManager(PredefinedDeterministicAeadParameters.AES256_SIV);
}
