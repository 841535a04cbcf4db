package unnamed;

/**
 * The user cancelled getting a credential.
 */
public final class GetCredentialCancelledException extends GetCredentialException {
    public GetCredentialCancelledException(String message, Throwable cause) {
        super(message, cause);
    }
}
