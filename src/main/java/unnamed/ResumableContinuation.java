package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A caller suspended until its export ends. Its state is a SuspendedMarker until it is resumed,
 * then the value or failure it was resumed with, which is handed on to the caller.
 */
public final class ResumableContinuation implements Continuation2 {
    public final Continuation caller;
    public Object state = new SuspendedMarker();

    public ResumableContinuation(Continuation caller) {
        this.caller = caller;
    }

    public Object currentState() {
        return this.state;
    }

    public void resumeWith(Object result) {
        this.state = result;
        this.caller.resumeWith(result);
    }
}
