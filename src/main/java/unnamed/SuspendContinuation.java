/*
 * Continuation for a suspending call. invokeSuspend stores the resumed result, sets the label's
 * sign bit and re-enters CheckedValue.awaitCompletion with null arguments, false and this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends ContinuationBase {
    public SuspendTarget target;
    public CallbackSink sink;
    public Operation operation;
    public boolean flag;
    public Object result;
    public int label;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit marks this call as a resume while leaving the lower label bits
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return CheckedValue.awaitCompletion(null, null, false, this);
    }
}
