package unnamed;

/**
 * No credential matched the request.
 */
public final class NoCredentialException extends GetCredentialException {
    public NoCredentialException(String message, Throwable cause) {
        super(message, cause);
    }
}
