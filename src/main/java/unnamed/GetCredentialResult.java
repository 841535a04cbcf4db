package unnamed;

/**
 * The answer to a get request.
 */
public final class GetCredentialResult {
    public final GetCredentialResponse2 response;

    public GetCredentialResult(GetCredentialResponse2 response) {
        this.response = response;
    }
}
