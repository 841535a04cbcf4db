/*
 * Holds a decoded CBOR byte string and orders it canonically among WireValues.
 */
package unnamed;

/**
 * A CBOR byte string (major type 2).
 */
public final class CborBytes extends WireValue {
    public final byte[] value;

    public CborBytes(byte[] value) {
        this.value = value;
    }

    @Override
    public int getWireType() {
        return 2;
    }

    @Override
    public int compareTo(Object other) {
        int result = CborReading.compareTypes(this, other);
        // Shorter strings sort first; equal lengths compare bytes unsigned, so {0xFF} sorts after
        // {0x01}.
        return result != 0 ? result : CborReading.compareBytes(this.value, ((CborBytes) other).value);
    }
}
