package unnamed;

/**
 * The outcome of a work run that failed.
 */
public final class WorkFailure {
}
