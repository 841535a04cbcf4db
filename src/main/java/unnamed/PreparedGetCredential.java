package unnamed;

import android.credentials.Credential;
import android.credentials.PrepareGetCredentialResponse;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A prepared get request: what the platform found, each query throwing SecurityException without
 * the permission to ask, and the handle that finishes the request.
 */
public final class PreparedGetCredential {
    public final PrepareGetCredentialResponse.PendingGetCredentialHandle pendingCredential;
    public final Lazy<Boolean> authenticationResultsAvailable;
    /**
     * True when the request allows auto-select and a password credential is there to pick.
     */
    public final Lazy<Boolean> autoSelectAvailable;
    private final PrepareGetCredentialResponse response;

    public PreparedGetCredential(PrepareGetCredentialResponse response, boolean autoSelectAllowed) {
        this.response = response;
        pendingCredential = response.getPendingGetCredentialHandle();
        authenticationResultsAvailable = LazyKt.lazy(response::hasAuthenticationResults);
        autoSelectAvailable = LazyKt.lazy(() -> autoSelectAllowed && isAvailable(Credential.TYPE_PASSWORD_CREDENTIAL));
    }

    public boolean isAvailable(String type) {
        return response.hasCredentialResults(type);
    }
}
