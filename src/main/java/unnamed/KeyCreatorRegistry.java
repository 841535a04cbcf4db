package unnamed;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Key creators by parameters class. A creator makes a key for the parameters and an argument
 * (here the id requirement; in the deriving registry, the stream to read the key from).
 */
public final class KeyCreatorRegistry {
    public static final KeyCreatorRegistry instance = new KeyCreatorRegistry();
    public final Map<Class<?>, SwitchFunction> creators = new ConcurrentHashMap<>();

    public void register(SwitchFunction creator, Class<?> parametersClass) {
        creators.put(parametersClass, creator);
    }

    public Checks create(Object parameters, Object arg) throws GeneralSecurityException {
        SwitchFunction creator = creators.get(parameters.getClass());
        if (creator == null) {
            throw new GeneralSecurityException("No key creator for " + parameters.getClass().getSimpleName());
        }
        return (Checks) creator.apply(parameters, arg);
    }
}
