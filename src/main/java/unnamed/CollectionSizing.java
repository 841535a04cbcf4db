package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class CollectionSizing {
    /**
     * A map that holds the expected number of keys without growing (load factor 0.75).
     */
    public static Map newMapWithExpectedSize(int expectedSize) {
        return new HashMap(MapSizing.capacityFor(expectedSize));
    }
}
