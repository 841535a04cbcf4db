package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * The immutable map: keys and values alternate in one table, found by a scan in entry order.
 */
public final class CompactEntryMap extends ImmutableEntryMap {
    public final EntryTable table;
    public final FixedSet keys;
    public final List values;

    public CompactEntryMap(Object... keysAndValues) {
        int size = keysAndValues.length / 2;
        if (size * 2 != keysAndValues.length) {
            Failures.illegalArgument("a key without a value");
        }
        Object[] keys = new Object[size];
        Object[] values = new Object[size];
        for (int i = 0; i < size; i++) {
            keys[i] = keysAndValues[i * 2];
            values[i] = keysAndValues[i * 2 + 1];
        }
        // Set.of and List.of throw on a null key or value, and Set.of on a repeated key.
        Set.of(keys);
        this.values = List.of(values);
        this.keys = new ArrayFixedSet(keys);
        this.table = new EntryTable(keysAndValues.clone(), 0, size);
    }

    @Override
    public Object get(Object key) {
        Object[] keysAndValues = this.table.keysAndValues;
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i].equals(key)) {
                return keysAndValues[i + 1];
            }
        }
        return null;
    }

    @Override
    public int size() {
        return this.table.size;
    }

    @Override
    public Set keySet() {
        return this.keys;
    }

    @Override
    public Collection values() {
        return this.values;
    }
}
