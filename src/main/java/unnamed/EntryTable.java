package unnamed;

import java.io.Serializable;
/**
 * Keys and values alternating in one array; keyOffset (0 or 1) is the slot of each pair that holds
 * the key.
 */
public final class EntryTable implements Serializable {
    public final Object[] keysAndValues;
    public final int keyOffset;
    public final int size;

    public EntryTable(Object[] keysAndValues, int keyOffset, int size) {
        this.keysAndValues = keysAndValues;
        this.keyOffset = keyOffset;
        this.size = size;
    }
}
