package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * An exception that carries a Status; its message is "code: message".
 */
public class StatusBasedException extends Exception {
    public final Status status;

    public StatusBasedException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }
}
