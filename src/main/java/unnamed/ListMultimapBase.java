package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * A multimap: each key keeps the collection of its values that createCollection makes.
 */
public abstract class ListMultimapBase {
    public final Map map;

    public ListMultimapBase(Map map) {
        this.map = map;
    }

    public abstract Collection createCollection();

    public boolean put(Object key, Object value) {
        return ((Collection) this.map.computeIfAbsent(key, k -> createCollection())).add(value);
    }

    public Collection get(Object key) {
        return (Collection) this.map.getOrDefault(key, List.of());
    }
}
