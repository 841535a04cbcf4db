package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * A value under a chain of checks. Also hosts awaitCompletion, which SuspendContinuation re-enters.
 */
public abstract class CheckedValue {
    public abstract CheckedValue check(String message, ValueCondition condition);

    public abstract Object getValue();

    /**
     * Runs the operation on the target and suspends until it completes, giving its result. A
     * failure is thrown, or gives null when ignoreFailure is set.
     */
    public static Object awaitCompletion(SuspendTarget target, Operation operation, boolean ignoreFailure, Continuation continuation) {
        SuspendContinuation state;
        if (continuation instanceof SuspendContinuation && (((SuspendContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (SuspendContinuation) continuation;
            state.label &= Integer.MAX_VALUE;
        } else {
            state = new SuspendContinuation(continuation);
        }
        Object result = state.result;
        if (state.label == 0) {
            state.target = target;
            state.operation = operation;
            state.flag = ignoreFailure;
            state.label = 1;
            SafeContinuation resumed = new SafeContinuation(state.intercepted());
            state.sink = new CallbackSink(operation, resumed);
            target.execute(state.sink);
            try {
                result = resumed.getOrThrow();
            } catch (Exception e) {
                result = ResultKt.createFailure(e);
            }
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        if (state.flag && result instanceof kotlin.Result.Failure) {
            return null;
        }
        ResultKt.throwOnFailure(result);
        return result;
    }
}
