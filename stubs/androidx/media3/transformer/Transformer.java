// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.transformer;

public final class Transformer {
    public interface Listener {
        default void onCompleted(Composition composition, ExportResult result) {
        }

        default void onError(Composition composition, ExportResult result, ExportException exception) {
        }

        default void onFallbackApplied(Composition composition, TransformationRequest originalRequest,
                TransformationRequest fallbackRequest) {
        }
    }
}
