package unnamed;

/**
 * Receives the message of a failed check.
 */
public interface CheckReporter {
    void report(String message);
}
