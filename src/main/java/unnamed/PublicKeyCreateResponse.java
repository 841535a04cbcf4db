/*
 * A successful public-key registration, carrying the registration response as unparsed JSON text.
 */
package unnamed;

public final class PublicKeyCreateResponse implements CreateCredentialResponse {
    public final String registrationResponseJson;

    public PublicKeyCreateResponse(String registrationResponseJson) {
        this.registrationResponseJson = registrationResponseJson;
    }
}
