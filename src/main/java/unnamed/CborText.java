/*
 * Holds a decoded CBOR text string. Text is ordered by its UTF-8 encoding, byte length first, so
 * "é" (2 bytes) sorts after "z" (1 byte) although each is one character.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * A CBOR text string (major type 3), ordered by its UTF-8 bytes.
 */
public final class CborText extends WireValue {
    public final String value;

    public CborText(String value) {
        this.value = value;
    }

    @Override
    public int getWireType() {
        return 3;
    }

    @Override
    public int compareTo(Object other) {
        int result = CborReading.compareTypes(this, other);
        // Both strings are encoded anew on every comparison.
        return result != 0 ? result : CborReading.compareBytes(this.value.getBytes(StandardCharsets.UTF_8),
                ((CborText) other).value.getBytes(StandardCharsets.UTF_8));
    }
}
