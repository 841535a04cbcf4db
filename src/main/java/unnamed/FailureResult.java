package unnamed;

/** The error an async call fails with. */
public class FailureResult extends Exception {
    public FailureResult(String message) {
        super(message);
    }
}
