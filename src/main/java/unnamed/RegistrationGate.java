package unnamed;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/**
 * When Tink itself runs FIPS-only, registrations skip the algorithms outside FIPS.
 */
public final class RegistrationGate {
    public static boolean shouldSkip() {
        return TinkFipsUtil.useOnlyFips();
    }
}
