// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.transformer;

public final class TransformationRequest {
    public final String videoMimeType;

    public TransformationRequest(String videoMimeType) {
        this.videoMimeType = videoMimeType;
    }

    @Override
    public String toString() {
        return "TransformationRequest(" + this.videoMimeType + ")";
    }
}
