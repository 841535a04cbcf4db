package unnamed;

import com.google.crypto.tink.daead.AesSivParameters;

/**
 * AES-SIV output-prefix variants; noPrefix is the RAW one.
 */
public final class SivVariant {
    public static final AesSivParameters.Variant noPrefix = AesSivParameters.Variant.NO_PREFIX;
}
