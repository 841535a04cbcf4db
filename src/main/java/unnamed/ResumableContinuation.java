package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspended caller, waiting for an export or a callback. Its state is a SuspendedMarker until it
 * is resumed, then the value or failure it was resumed with, which is handed on to the caller.
 */
public final class ResumableContinuation implements CallerContinuation, CancellableContinuation {
    public final Continuation caller;
    public Object state = new SuspendedMarker();

    public ResumableContinuation(Continuation caller) {
        this.caller = caller;
    }

    public Object currentState() {
        return this.state;
    }

    @Override
    public Object state() {
        return this.state;
    }

    @Override
    public void resumeWith(Object result) {
        this.state = result;
        this.caller.resumeWith(result);
    }
}
