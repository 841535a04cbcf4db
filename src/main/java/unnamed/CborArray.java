/*
 * Holds a decoded CBOR array and orders it among WireValues by type, then length, then items.
 */
package unnamed;

import java.util.List;

/**
 * A CBOR array (major type 4).
 */
public final class CborArray extends WireValue {
    public final List<WireValue> items;

    public CborArray(List<WireValue> items) {
        this.items = items;
    }

    @Override
    public int getWireType() {
        return 4;
    }

    @Override
    public int compareTo(Object other) {
        int result = CborReading.compareTypes(this, other);
        // Length decides first, then items one by one: [1,2] < [1,3] < [0,0,0].
        return result != 0 ? result : CborReading.compareAll(this.items, ((CborArray) other).items);
    }
}
