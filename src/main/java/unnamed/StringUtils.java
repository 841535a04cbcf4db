package unnamed;

public final class StringUtils {
    /**
     * The text without the prefix, or the text itself when it does not start with it.
     */
    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }
}
