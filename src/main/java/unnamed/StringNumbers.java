package unnamed;

public final class StringNumbers {
    /**
     * Null when the text is not a whole number that fits a long.
     */
    public static Long toLongOrNull(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
