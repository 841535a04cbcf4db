package unnamed;

/**
 * The user cancelled creating a credential.
 */
public final class CreateCredentialCancelledException extends CreateCredentialException {
    public CreateCredentialCancelledException(String message, Throwable cause) {
        super(message, cause);
    }
}
