package unnamed;

import java.security.GeneralSecurityException;

/**
 * Builds a key handle (a primitive with its output prefix) from a key.
 */
public interface HandleFactory {
    Object createHandle(Checks key) throws GeneralSecurityException;
}
