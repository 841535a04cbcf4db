/*
 * Bridges an export's listener callbacks to a suspended continuation. Each terminal callback first
 * marks the shared export state finished, then resumes the continuation only while it is still
 * suspended, so a completed or already resumed wait is left untouched. Errors resume it with a
 * failure, either a cancellation or a runtime exception built from the error details.
 */
package unnamed;

import android.util.Log;

import androidx.media3.transformer.Composition;
import androidx.media3.transformer.ExportException;
import androidx.media3.transformer.ExportResult;
import androidx.media3.transformer.TransformationRequest;
import androidx.media3.transformer.Transformer;

import kotlin.ResultKt;

public final class TransformerListener implements Transformer.Listener {
    public final ExportState exportState;
    public final ResumableContinuation completion;
    /**
     * Identifies this export; it is compared with the state's cancelled id to tell a cancellation
     * from a real error.
     */
    public final String filterUid;

    public TransformerListener(ExportState exportState, ResumableContinuation completion, String filterUid) {
        this.exportState = exportState;
        this.completion = completion;
        this.filterUid = filterUid;
    }

    @Override // androidx.media3.transformer.Transformer.Listener
    public final void onCompleted(Composition composition, ExportResult result) {
        exportState.finish();
        // Resuming only from the suspended marker keeps a second callback from resuming the
        // continuation twice.
        if (this.completion.currentState() instanceof SuspendedMarker) {
            this.completion.resumeWith(result);
        }
    }

    @Override // androidx.media3.transformer.Transformer.Listener
    public final void onError(Composition composition, ExportResult result, ExportException exportException) {
        // An error for the export that was cancelled is reported as a cancellation.
        boolean cancelled = StringMatcher.equal(exportState.cancelledUid, this.filterUid);
        exportState.finish();
        ResumableContinuation continuation = this.completion;
        if (continuation.currentState() instanceof SuspendedMarker) {
            if (cancelled) {
                continuation.resumeWith(ResultKt.createFailure(new ExportCancelledException()));
                return;
            }
            // The message is assembled like "code=7000; Decoder failed; cause=..."; parts whose
            // message is null are left out, and a cause without a message falls back to its
            // toString().
            StringBuilder sb = new StringBuilder("code=");
            sb.append(exportException.errorCode);
            String message = exportException.getMessage();
            if (message != null) {
                sb.append("; ");
                sb.append(message);
            }
            Throwable cause = exportException.getCause();
            if (cause != null) {
                sb.append("; cause=");
                String causeMessage = cause.getMessage();
                if (causeMessage == null) {
                    causeMessage = cause.toString();
                }
                sb.append(causeMessage);
            }
            // The original export exception is kept as the cause, so its stack trace is still
            // available to the awaiting code.
            continuation.resumeWith(ResultKt.createFailure(new RuntimeException(sb.toString(), exportException)));
        }
    }

    @Override // androidx.media3.transformer.Transformer.Listener
    public final void onFallbackApplied(Composition composition, TransformationRequest originalTransformationRequest, TransformationRequest fallbackTransformationRequest) {
        // A fallback only logs the original and replacement requests; the export keeps running and
        // nothing is resumed.
        Log.w("FlutterCompress", "fallback applied: " + originalTransformationRequest + " -> " + fallbackTransformationRequest);
    }
}
