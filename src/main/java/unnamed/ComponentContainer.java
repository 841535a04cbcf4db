package unnamed;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The registered components, kept by the type they are registered under.
 */
public final class ComponentContainer {
    public final HashMap<Class, LinkedHashSet<Object>> components = new HashMap<>();

    public Set setOf(Class type) {
        LinkedHashSet<Object> set = this.components.get(type);
        return set == null ? Set.of() : Set.copyOf(set);
    }
}
