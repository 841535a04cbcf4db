package unnamed;

/**
 * Refuses a configuration that cannot run HMAC (FIPS mode without the FIPS module).
 */
public final class ConfigChecks {
    public static void ensureSupported() {
        if (!FipsPolicy.isAllowed(2)) {
            throw new IllegalStateException("HMAC needs the FIPS module in FIPS mode");
        }
    }
}
