package unnamed;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/**
 * Which algorithms may be used. Category 1: outside FIPS; category 2: FIPS, needing the FIPS
 * module. In FIPS mode (the app's {@link #fipsOnly}, or Tink's) 1 is refused and 2 needs the module.
 */
public final class FipsPolicy {
    public static volatile boolean fipsOnly;

    public static boolean isAllowed(int category) {
        return !(fipsOnly || TinkFipsUtil.useOnlyFips()) || category == 2 && TinkFipsUtil.fipsModuleAvailable();
    }
}
