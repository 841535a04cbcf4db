/*
 * Base for decoded CBOR values. It offers a parse entry point that reads one value from a byte
 * array, a checked cast to a concrete value class, and a helper that reads the major type from a
 * header byte.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public abstract class WireValue implements Comparable {
    public abstract int getWireType();

    public int getDefaultSize() {
        return 0;
    }

    // Top three bits of the header byte.
    public static int getTypeBits(byte header) {
        // The mask removes the sign bits that the byte shift brings in: header 0xA3 is -93 as a
        // byte, -93 >> 5 is -3, and -3 & 7 gives 5.
        return (header >> 5) & 7;
    }

    public static WireValue parseFrom(byte... data) throws CborParseException {
        // Parsing works on a copy, so later writes to the caller's array cannot change what is
        // read.
        byte[] dataCopy = data.clone();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(dataCopy);
        CborStream cbor = new CborStream(byteArrayInputStream);
        try {
            return CborReading.readValue(cbor);
        } finally {
            // An IOException from closing is swallowed, so it never replaces the parse result or a
            // parse error.
            try {
                cbor.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * A value of the wrong class becomes a CborTypeException that names both the expected and
     * actual classes, instead of a ClassCastException.
     */
    public final WireValue castTo(Class targetClass) throws CborTypeException {
        if (targetClass.isInstance(this)) {
            return (WireValue) targetClass.cast(this);
        } else {
            throw new CborTypeException("Expected a " + targetClass.getName() + " value, but got " + getClass().getName());
        }
    }
}
