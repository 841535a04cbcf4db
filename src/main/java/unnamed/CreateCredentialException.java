package unnamed;

/**
 * Creating a credential failed; the cause is the platform's error.
 */
public class CreateCredentialException extends Exception {
    public CreateCredentialException(String message, Throwable cause) {
        super(message, cause);
    }

    public ErrorCause errorCause() {
        return new ErrorCause(getCause());
    }
}
