/*
 * Marks a successful password save; it carries no data.
 */
package unnamed;

public final class PasswordCreateResponse implements CreateCredentialResponse {
}
