package unnamed;

/**
 * The answer to a get request.
 */
public final class GetCredentialResult {
    public final ReturnedCredential response;

    public GetCredentialResult(ReturnedCredential response) {
        this.response = response;
    }
}
