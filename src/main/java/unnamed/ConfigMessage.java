package unnamed;

import com.google.crypto.tink.proto.RegistryConfig;

/**
 * Field numbers of Tink's registry config message.
 */
public final class ConfigMessage {
    public static final int CONFIG_NAME_FIELD_NUMBER = RegistryConfig.CONFIG_NAME_FIELD_NUMBER;
}
