package unnamed;

public final class PasswordGetResponse extends GetCredentialResponse2 {
    public final String id;
    public final String password;

    public PasswordGetResponse(String id, String password) {
        this.id = id;
        this.password = password;
    }
}
