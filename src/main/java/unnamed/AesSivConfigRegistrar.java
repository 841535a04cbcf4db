/*
 * Registers AES-SIV support once, when the class is first initialized. The static block calls
 * register() and rethrows any GeneralSecurityException as ExceptionInInitializerError. register()
 * always installs the primitive constructor and wrapper bindings first. It then stops early when
 * the gate says to skip or when FIPS policy rejects it. Otherwise it registers the parameter and
 * key serializers and parsers, the primitive manager, two named templates, the parameter and key
 * creators, and the key manager.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class AesSivConfigRegistrar {
    static {
        // A failure here makes class loading fail, so any later use of the class also fails
        // instead of running without registration.
        try {
            register();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void register() throws GeneralSecurityException {
        PrimitiveRegistry primitiveRegistry = PrimitiveRegistry.instance;
        primitiveRegistry.registerConstructor(PrimitiveBindings.constructorBinding);
        primitiveRegistry.register(PrimitiveBindings.wrapperBinding);
        // The constructor and wrapper bindings above are registered even when this early return is
        // taken.
        if (RegistrationGate.shouldSkip()) {
            return;
        }
        // When FIPS policy refuses, Failures.unsupported reports it, and the return ends
        // registration if that call does not throw.
        if (!FipsPolicy.isAllowed(1)) {
            Failures.unsupported("Registering AES SIV is not supported in FIPS mode");
            return;
        }
        SerializationRegistrar serializationRegistrar = SerializationRegistrar.instance;
        serializationRegistrar.registerParametersSerializer(AesSivSerialization.parametersSerializer);
        serializationRegistrar.registerParametersParser(AesSivSerialization.parametersParser);
        serializationRegistrar.registerKeySerializer(AesSivSerialization.keySerializer);
        serializationRegistrar.registerKeyParser(AesSivSerialization.keyParser);
        primitiveRegistry.register(AesSivRegistration.manager);
        TemplateRegistry templateRegistry = TemplateRegistry.instance;
        HashMap hashMap = new HashMap();
        hashMap.put("AES256_SIV", TemplateEntry.aes256Siv);
        KeyboardHandler builder = AesSivManager.parametersBuilder();
        // The raw template is built here with key size 64 and the no-prefix variant, unlike the
        // ready-made AES256_SIV entry.
        builder.setKeySize(64);
        builder.variant = SivVariant.noPrefix;
        hashMap.put("AES256_SIV_RAW", builder.build());
        // The registry receives a read-only view of the map.
        templateRegistry.registerTemplates(Collections.unmodifiableMap(hashMap));
        ParametersCreatorRegistry.instance.register(AesSivRegistration.parametersCreator, AesSivManager.class);
        KeyCreatorRegistry.instance.register(AesSivRegistration.keyCreator, AesSivManager.class);
        KeyRegistry.instance.registerKeyManager(AesSivRegistration.keyManager);
    }
}
