package unnamed;

/** An entry registered under a key. */
public final class PendingEntry {
    public final EntryKey key;

    public PendingEntry(EntryKey key) {
        this.key = key;
    }
}
