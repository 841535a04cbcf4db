package unnamed;

/**
 * The kind of a credential; UNKNOWN stands for any other.
 */
public enum CredentialType {
    PASSWORD, PUBLIC_KEY, UNKNOWN
}
