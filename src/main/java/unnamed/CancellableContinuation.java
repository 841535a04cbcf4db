package unnamed;

/**
 * A cancellable continuation: state() is a SuspendedMarker until it resumes. resumeWith takes the
 * value, or a kotlin.Result.Failure for an error.
 */
public interface CancellableContinuation {
    Object state();

    void resumeWith(Object result);
}
