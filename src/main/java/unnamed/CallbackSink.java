/*
 * Runs an operation on whatever thread executes it, then resumes the waiting continuation with its
 * value or a wrapped failure.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Runs an operation and resumes the waiting continuation with its result or failure.
 */
public final class CallbackSink implements Runnable {
    public final Operation operation;
    public final Continuation continuation;

    public CallbackSink(Operation operation, Continuation continuation) {
        this.operation = operation;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = this.operation.call();
        } catch (Exception e) {
            result = ResultKt.createFailure(e);
        }
        this.continuation.resumeWith(result);
    }
}
