/*
 * Maps key type URLs to key managers in a concurrent map; a later registration for the same URL
 * replaces the earlier one.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Key managers by key type URL; {@code instance} and {@code INSTANCE} are the one global registry.
 */
public final class KeyRegistry {
    public static final KeyRegistry instance = new KeyRegistry();
    public static final KeyRegistry INSTANCE = instance;
    public final Map<String, KeyManagerEntry> managers = new ConcurrentHashMap<>();

    public void registerKeyManager(KeyManagerEntry manager) {
        managers.put(manager.typeUrl, manager);
    }

    public KeyManagerEntry getFactory(Class<?> primitiveClass, String typeUrl) throws GeneralSecurityException {
        KeyManagerEntry manager = managers.get(typeUrl);
        // The lookup fails both when no manager has the URL and when its primitive class differs.
        // Classes are compared by identity, so a subclass or interface does not match.
        if (manager == null || manager.primitiveClass != primitiveClass) {
            throw new GeneralSecurityException("No key manager for " + typeUrl + " and " + primitiveClass.getSimpleName());
        }
        return manager;
    }
}
