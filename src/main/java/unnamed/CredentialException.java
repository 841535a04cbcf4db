package unnamed;

/**
 * A credential error for the caller: a code such as NO_CREDENTIAL, a message and the details.
 */
public final class CredentialException extends Exception {
    public final String code;
    public final ErrorCause details;

    public CredentialException(String code, String message, ErrorCause details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
