package unnamed;

/**
 * The credential service's answer to a create request.
 */
public interface CreateCredentialResponse {
}
