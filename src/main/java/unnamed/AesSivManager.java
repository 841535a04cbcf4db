package unnamed;

import com.google.crypto.tink.daead.AesSivParameters;

/**
 * AES-SIV parameters (key size and variant), the class the key creators are registered for.
 */
public final class AesSivManager {
    public final AesSivParameters parameters;

    public AesSivManager(AesSivParameters parameters) {
        this.parameters = parameters;
    }

    public static KeyboardHandler parametersBuilder() {
        return new KeyboardHandler();
    }
}
