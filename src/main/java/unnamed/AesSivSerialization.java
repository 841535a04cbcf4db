/*
 * Holds the four AES-SIV converters, all bound to one type URL. The parameters converters work
 * over AesSivManager and the key converters over SivKey, each with its own SwitchFunction kind
 * from 3 to 6.
 */
package unnamed;

/**
 * AES-SIV's parameters and key serializers and parsers (Tink's proto forms).
 */
public final class AesSivSerialization {
    /**
     * Also given to AesSivRegistration's key manager entry, so serialized and managed keys name
     * the same type.
     */
    static final String TYPE_URL = "type.googleapis.com/google.crypto.tink.AesSivKey";
    public static final ParametersEncoder parametersSerializer = new ParametersEncoder(TYPE_URL, AesSivManager.class, new SwitchFunction(3));
    public static final ParametersEncoder parametersParser = new ParametersEncoder(TYPE_URL, AesSivManager.class, new SwitchFunction(4));
    public static final ParametersEncoder keySerializer = new ParametersEncoder(TYPE_URL, SivKey.class, new SwitchFunction(5));
    public static final ParametersEncoder keyParser = new ParametersEncoder(TYPE_URL, SivKey.class, new SwitchFunction(6));
}
