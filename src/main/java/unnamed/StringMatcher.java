package unnamed;

/**
 * Null-safe equality, and the failure of a late-initialized property read before it was set.
 */
public class StringMatcher {
    public static boolean matches(Object first, Object second) {
        return ObjectUtils.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return matches(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
