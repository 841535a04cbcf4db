package unnamed;

/**
 * Clearing the credential state failed; the cause is the platform's error.
 */
public final class ClearCredentialException extends Exception {
    public final ErrorCause errorCause;

    public ClearCredentialException(String message, Throwable cause) {
        super(message, cause);
        errorCause = new ErrorCause(cause);
    }
}
