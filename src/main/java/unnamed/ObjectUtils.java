/*
 * Null-aware equality: two nulls are equal, and one null never equals a value.
 */
package unnamed;

import java.util.Objects;

public class ObjectUtils {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
