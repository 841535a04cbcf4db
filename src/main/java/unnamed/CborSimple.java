package unnamed;

/**
 * A CBOR simple value (major type 7): 20 false, 21 true, 22 null, 23 undefined.
 */
public final class CborSimple extends WireValue {
    public final int value;

    public CborSimple(int value) {
        this.value = value;
    }

    @Override
    public int getWireType() {
        return 7;
    }

    @Override
    public int compareTo(Object other) {
        int result = CborReading.compareTypes(this, other);
        return result != 0 ? result : Integer.compare(this.value, ((CborSimple) other).value);
    }
}
