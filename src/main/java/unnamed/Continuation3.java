package unnamed;

/**
 * A cancellable continuation: state() is a SuspendedMarker until it resumes. resumeWith takes the
 * value, or a kotlin.Result.Failure for an error.
 */
public interface Continuation3 {
    Object state();

    void resumeWith(Object result);
}
