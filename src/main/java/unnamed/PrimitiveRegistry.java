/*
 * Keeps one shared, thread-safe map from an (input class, primitive class) pair to its binding,
 * and builds a primitive by looking up the key's exact runtime class.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Primitive constructors and wrappers, by input class and primitive class. Registering the same
 * binding again replaces it.
 */
public final class PrimitiveRegistry {
    public static final PrimitiveRegistry instance = new PrimitiveRegistry();
    public final Map<List<Class<?>>, PrimitiveFactory> bindings = new ConcurrentHashMap<>();

    public void registerConstructor(PrimitiveFactory binding) {
        // List.of compares by elements, so an equal pair replaces the old entry, while
        // SerializedKey and KeyHandle bindings for KeyPrimitive differ in input class and coexist.
        bindings.put(List.of(binding.keyClass, binding.primitiveClass), binding);
    }

    public void register(PrimitiveFactory binding) {
        // Wrappers share the constructors' map, so a wrapper with the same class pair overwrites a
        // constructor.
        registerConstructor(binding);
    }

    public Object getPrimitive(Object key, Class<?> primitiveClass) throws GeneralSecurityException {
        // Exact class match: a subclass of a registered input class finds no binding.
        PrimitiveFactory binding = bindings.get(List.of(key.getClass(), primitiveClass));
        if (binding == null) {
            throw new GeneralSecurityException("No " + primitiveClass.getSimpleName() + " for " + key.getClass().getSimpleName());
        }
        return binding.fn.apply(key, null);
    }
}
