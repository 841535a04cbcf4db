package unnamed;

/**
 * Joins text: a prefix and a name, or a message and a value.
 */
public final class PathBuilder {
    public static String build(String prefix, String name) {
        return prefix + name;
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
