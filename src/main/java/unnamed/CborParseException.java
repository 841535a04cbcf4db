package unnamed;

/**
 * The input is not one well-formed CBOR data item of the supported kinds.
 */
public final class CborParseException extends Exception {
    public CborParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
