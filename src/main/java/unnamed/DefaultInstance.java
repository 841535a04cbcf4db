package unnamed;

/**
 * The type of the shared default instance.
 */
public class DefaultInstance {
}
