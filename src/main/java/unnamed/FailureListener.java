package unnamed;

/** Hears that an async call failed (a FailureResult). */
public interface FailureListener {
    void onFailure(Object failure);
}
