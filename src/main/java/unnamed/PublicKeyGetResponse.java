/*
 * A returned public-key credential whose response is kept as raw JSON text.
 */
package unnamed;

public final class PublicKeyGetResponse extends ReturnedCredential {
    public final String responseJson;

    public PublicKeyGetResponse(String responseJson) {
        this.responseJson = responseJson;
    }
}
