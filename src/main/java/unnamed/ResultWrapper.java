package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The MethodResult that channels hand to handlers. A reply given off the main thread is posted to
 * it, so the caller always hears back on the main thread.
 */
public final class ResultWrapper implements MethodResult {
    public final MethodResult result;

    public ResultWrapper(MethodResult result) {
        this.result = result;
    }

    @Override
    public void success(Object value) {
        onMain(() -> this.result.success(value));
    }

    @Override
    public void error(String code, String message, Object details) {
        onMain(() -> this.result.error(code, message, details));
    }

    @Override
    public void notImplemented() {
        onMain(this.result::notImplemented);
    }

    private static void onMain(Runnable reply) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            reply.run();
        } else {
            new Handler(Looper.getMainLooper()).post(reply);
        }
    }
}
