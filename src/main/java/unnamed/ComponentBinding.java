/*
 * Pairs a set of components with a Singleton; the constructor stores the given set itself, not a
 * copy, so later changes to that set still show here.
 */
package unnamed;

import java.util.Set;

public final class ComponentBinding {
    public final Set components;
    public final Singleton singleton;

    public ComponentBinding(Set components, Singleton singleton) {
        this.components = components;
        this.singleton = singleton;
    }
}
