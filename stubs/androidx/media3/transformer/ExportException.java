// Stand-in for media3, which the code calls through members that the published library lacks.
package androidx.media3.transformer;

public final class ExportException extends Exception {
    public final int errorCode;

    public ExportException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
