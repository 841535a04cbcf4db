package unnamed;

/**
 * Getting a credential failed; the cause is the platform's error.
 */
public class GetCredentialException extends Exception {
    public GetCredentialException(String message, Throwable cause) {
        super(message, cause);
    }

    public ErrorCause errorCause() {
        return new ErrorCause(getCause());
    }
}
