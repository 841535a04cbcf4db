/*
 * unsupported throws a checked GeneralSecurityException, so its callers must declare or catch it,
 * while illegalArgument throws an unchecked IllegalArgumentException.
 */
package unnamed;

import java.security.GeneralSecurityException;

/**
 * Throw helpers; each always throws.
 */
public final class Failures {
    public static void unsupported(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
