package unnamed;

public final class LogTags {
    /**
     * "WM-" and the tag, cut to 20 characters so the result fits a log tag's 23.
     */
    public static String prefixedTag(String tag) {
        return "WM-" + (tag.length() > 20 ? tag.substring(0, 20) : tag);
    }
}
