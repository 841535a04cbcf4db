/*
 * Exception that carries a Google Play services Status result.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResultException extends StatusBasedException {
    public StatusResultException(Status status) {
        super(status);
    }
}
