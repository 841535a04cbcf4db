/*
 * Shows an entry table as a read-only, index-addressed list of key/value pairs, where each element
 * is built on demand from the table's shared array.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList extends ImmutableBase {
    public final EntryTable entries;

    public ImmutableEntryList(EntryTable entries) {
        this.entries = entries;
    }

    @Override
    public final boolean isImmutable() {
        return true;
    }

    // Keys and values alternate in one array; the offset tells which slot of a pair holds the key.
    @Override
    public final Object get(int index) {
        EntryTable table = this.entries;
        // The index is checked against the pair count, not the array length, so it stays in step
        // with size().
        Checks.checkElementIndex(index, table.size);
        Object[] keysAndValues = table.keysAndValues;
        int base = index * 2;
        int offset = table.keyOffset;
        Object key = keysAndValues[base + offset];
        Objects.requireNonNull(key);
        // XOR with 1 picks the other slot of the pair: with index 2 and keyOffset 1, base is 4,
        // the key is at 5 and the value at 4; with keyOffset 0 they swap.
        Object value = keysAndValues[base + (offset ^ 1)];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return this.entries.size;
    }
}
