/*
 * Turns CBOR bytes into WireValues and gives every value type one shared canonical order.
 * readValue decodes one item, and toValue maps it, with arrays and maps mapped recursively. Any
 * unsupported or malformed item fails as a CborParseException. The compare helpers give each
 * WireValue subclass its order: major type first, then size, then content.
 */
package unnamed;

import co.nstant.in.cbor.model.Array;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;
import co.nstant.in.cbor.model.Number;
import co.nstant.in.cbor.model.SimpleValue;
import co.nstant.in.cbor.model.Special;
import co.nstant.in.cbor.model.UnicodeString;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * Reads CBOR data items into WireValues, and orders values canonically: by major type, then
 * shorter first, then by content.
 */
public final class CborReading {
    /**
     * Reads exactly one data item per call; later items stay in the stream for the next call.
     */
    public static WireValue readValue(CborStream stream) throws CborParseException {
        DataItem item;
        try {
            item = stream.decoder.decodeNext();
        } catch (Exception e) {
            // Decoder errors of any kind become a CborParseException, with the original kept as
            // its cause.
            throw new CborParseException("Malformed CBOR: " + e.getMessage(), e);
        }
        if (item == null) {
            // decodeNext gave no item, so nothing was left to read.
            throw new CborParseException("No CBOR data item", null);
        }
        return toValue(item);
    }

    static WireValue toValue(DataItem item) throws CborParseException {
        // Checked on every nested item too, since arrays and maps recurse through here, so a tag
        // anywhere rejects the whole value.
        if (item.hasTag()) {
            throw new CborParseException("Unsupported CBOR tag " + item.getTag(), null);
        }
        switch (item.getMajorType()) {
            case UNSIGNED_INTEGER:
            case NEGATIVE_INTEGER:
                BigInteger number = ((Number) item).getValue();
                // Keeps only values that fit a long: 2^63 - 1 (bit length 63) passes and 2^63 (64)
                // fails; -2^63 (63) passes and -2^63 - 1 (64) fails.
                if (number.bitLength() > 63) {
                    throw new CborParseException("CBOR integer out of range: " + number, null);
                }
                return new CborInteger(number.longValue());
            case BYTE_STRING:
                return new CborBytes(((ByteString) item).getBytes());
            case UNICODE_STRING:
                return new CborText(((UnicodeString) item).getString());
            case ARRAY:
                List<WireValue> items = new ArrayList<>();
                for (DataItem element : ((Array) item).getDataItems()) {
                    // An indefinite-length array ends with a break item, which is no value.
                    if (!Special.BREAK.equals(element)) {
                        items.add(toValue(element));
                    }
                }
                return new CborArray(items);
            case MAP:
                Map map = (Map) item;
                // Ordered by WireValue.compareTo; keys equal under it collapse into one entry, the
                // later value kept.
                TreeMap<WireValue, WireValue> entries = new TreeMap<>();
                for (DataItem key : map.getKeys()) {
                    entries.put(toValue(key), toValue(map.get(key)));
                }
                return new CborMap(entries);
            default:
                // Any other item that is not a SimpleValue falls through to the exception.
                if (item instanceof SimpleValue) {
                    return new CborSimple(((SimpleValue) item).getValue());
                }
                throw new CborParseException("Unsupported CBOR item " + item, null);
        }
    }

    /**
     * Compares the major types of two values; 0 when they are the same.
     */
    static int compareTypes(WireValue value, Object other) {
        // Throws ClassCastException when other is not a WireValue.
        return Integer.compare(value.getWireType(), ((WireValue) other).getWireType());
    }

    static int compareBytes(byte[] a, byte[] b) {
        // Length first, so {0x00,0x00} sorts after {0xFF}; then unsigned bytes.
        return a.length != b.length ? Integer.compare(a.length, b.length) : Arrays.compareUnsigned(a, b);
    }

    /**
     * Shorter lists sort first; equal sizes stop at the first unequal element, and equal lists
     * give 0.
     */
    static int compareAll(List<WireValue> a, List<WireValue> b) {
        int result = Integer.compare(a.size(), b.size());
        for (int i = 0; result == 0 && i < a.size(); i++) {
            result = a.get(i).compareTo(b.get(i));
        }
        return result;
    }
}
