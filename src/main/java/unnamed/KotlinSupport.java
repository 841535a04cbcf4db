/*
 * Copies a map into a new LinkedHashMap, keeping the source map's iteration order.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Kotlin helpers; throwUninitialized is StringMatcher's.
 */
public final class KotlinSupport extends StringMatcher {
    public static LinkedHashMap toLinkedMap(Map map) {
        return new LinkedHashMap(map);
    }
}
