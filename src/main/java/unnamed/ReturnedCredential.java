package unnamed;

/**
 * A credential that a get request returned; this class itself stands for a type the app does not know.
 */
public class ReturnedCredential {
}
