/*
 * Holds a decoded CBOR map whose TreeMap keeps keys in canonical order. Maps compare by entry
 * count, then keys, then values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.SortedMap;

/**
 * A CBOR map (major type 5), its keys in canonical order.
 */
public final class CborMap extends WireValue {
    public final SortedMap<WireValue, WireValue> entries;

    public CborMap(SortedMap<WireValue, WireValue> entries) {
        this.entries = entries;
    }

    @Override
    public int getWireType() {
        return 5;
    }

    @Override
    public int compareTo(Object other) {
        int result = CborReading.compareTypes(this, other);
        if (result != 0) {
            return result;
        }
        SortedMap<WireValue, WireValue> that = ((CborMap) other).entries;
        // Both key lists come out of TreeMaps in canonical order, so position i pairs like keys;
        // {1:9} < {2:0} because keys differ before values are seen.
        result = CborReading.compareAll(new ArrayList<>(this.entries.keySet()), new ArrayList<>(that.keySet()));
        // Reached only with equal keys, so values compare in key order: {1:0} < {1:5}.
        return result != 0 ? result : CborReading.compareAll(new ArrayList<>(this.entries.values()), new ArrayList<>(that.values()));
    }
}
