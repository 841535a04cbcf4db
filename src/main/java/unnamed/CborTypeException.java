package unnamed;

/**
 * A CBOR value is not of the requested type.
 */
public final class CborTypeException extends Exception {
    public CborTypeException(String message) {
        super(message);
    }
}
