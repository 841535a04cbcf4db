package unnamed;

public final class PublicKeyGetResponse extends GetCredentialResponse2 {
    public final String responseJson;

    public PublicKeyGetResponse(String responseJson) {
        this.responseJson = responseJson;
    }
}
