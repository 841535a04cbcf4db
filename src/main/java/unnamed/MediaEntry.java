package unnamed;

/**
 * One key and value of a result row.
 */
public final class MediaEntry {
    public final String key;
    public final Object value;

    public MediaEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
