/*
 * A returned password credential: its id and password, stored as passed with no checks.
 */
package unnamed;

public final class PasswordGetResponse extends ReturnedCredential {
    public final String id;
    public final String password;

    public PasswordGetResponse(String id, String password) {
        this.id = id;
        this.password = password;
    }
}
