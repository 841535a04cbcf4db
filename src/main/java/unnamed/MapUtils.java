/*
 * Builds a LinkedHashMap from key-value entries in array order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapUtils {
    /**
     * Keeps the entries in the order given.
     */
    public static Map mapOf(MediaEntry[] entries) {
        LinkedHashMap map = new LinkedHashMap(entries.length * 2);
        for (MediaEntry entry : entries) {
            // A repeated key keeps its first position but takes the later value.
            map.put(entry.key, entry.value);
        }
        return map;
    }
}
