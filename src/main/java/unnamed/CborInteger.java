package unnamed;

/**
 * A CBOR integer: major type 0 when not negative, 1 when negative.
 */
public final class CborInteger extends WireValue {
    public final long value;

    public CborInteger(long value) {
        this.value = value;
    }

    @Override
    public int getWireType() {
        return this.value < 0 ? 1 : 0;
    }

    // A negative value n is written as -1 - n, so -1 sorts before -2.
    @Override
    public int compareTo(Object other) {
        int result = CborReading.compareTypes(this, other);
        if (result != 0) {
            return result;
        }
        long that = ((CborInteger) other).value;
        return this.value < 0 ? Long.compare(that, this.value) : Long.compare(this.value, that);
    }
}
