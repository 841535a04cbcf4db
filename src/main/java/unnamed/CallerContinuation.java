package unnamed;

/**
 * The continuation of a suspended caller.
 */
public interface CallerContinuation {
}
