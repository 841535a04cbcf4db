// Test-side stand-in for the device's credential service (none answers under Robolectric): a shadow of
// CredentialManager that keeps created passwords and passkeys in memory, answers from them, cancels when asked.
package school.zendegi;

import static android.credentials.GetCredentialException.*;

import android.content.Context;
import android.credentials.*;
import android.os.*;

import java.util.*;
import java.util.concurrent.Executor;

import org.robolectric.annotation.*;

/**
 * Its fields are shadow state, so what one call creates is seen by later calls on the same manager
 * within a test.
 */
@Implements(CredentialManager.class)
public class CredentialStore {
    /**
     * Prefix of every bundle key the store reads or writes: user id, allowed ids and the response
     * JSON all sit under it.
     */
    static final String KEY = "androidx.credentials.BUNDLE_KEY_";
    /**
     * Kept in creation order; find returns matches in this order and getCredential answers with
     * the first of them.
     */
    final List<Credential> stored = new ArrayList<>();
    /**
     * Maps each prepare handle to the request it was made for; the entry is removed when the
     * handle is used.
     */
    final Map<Object, GetCredentialRequest> pending = new HashMap<>();
    /**
     * Set by the test; it makes only the next getCredential fail as canceled.
     */
    boolean cancel;

    @Implementation
    protected void createCredential(Context c, CreateCredentialRequest request, CancellationSignal s, Executor e,
            OutcomeReceiver<CreateCredentialResponse, CreateCredentialException> r) {
        // The request's data is copied, so adding the JSON changes only the stored credential.
        Bundle data = new Bundle(request.getCredentialData()), answer = new Bundle();
        if (!request.getType().equals(Credential.TYPE_PASSWORD_CREDENTIAL)) {
            // The id uses the count before this credential is added: after one password, the first
            // passkey gets key1.
            String json = "{\"id\":\"key" + stored.size() + "\"}";
            data.putString(KEY + "AUTHENTICATION_RESPONSE_JSON", json);
            // The same JSON is returned as the registration response and stored as the later
            // authentication response.
            answer.putString(KEY + "REGISTRATION_RESPONSE_JSON", json);
        }
        stored.add(new Credential(request.getType(), data));
        e.execute(() -> r.onResult(new CreateCredentialResponse(answer)));
    }

    @Implementation
    protected void getCredential(Context c, GetCredentialRequest request, CancellationSignal s, Executor e,
            OutcomeReceiver<GetCredentialResponse, GetCredentialException> r) {
        List<Credential> found = find(request);
        // Cancel takes precedence over a missing match; with neither, the first found credential
        // is returned.
        String error = cancel ? TYPE_USER_CANCELED : found.isEmpty() ? TYPE_NO_CREDENTIAL : null;
        cancel = false;
        e.execute(error != null ? () -> r.onError(new GetCredentialException(error)) : () -> r.onResult(new GetCredentialResponse(found.get(0))));
    }

    @Implementation
    protected void getCredential(Context c, PrepareGetCredentialResponse.PendingGetCredentialHandle handle, CancellationSignal s,
            Executor e, OutcomeReceiver<GetCredentialResponse, GetCredentialException> r) {
        // Answers as if the saved request were made now, so credentials created after prepare can
        // still be found.
        getCredential(c, pending.remove(handle), s, e, r);
    }

    @Implementation
    protected void prepareGetCredential(GetCredentialRequest request, CancellationSignal s, Executor e,
            OutcomeReceiver<PrepareGetCredentialResponse, GetCredentialException> r) throws Exception {
        Set<String> types = new HashSet<>();
        // Only the types of credentials that match are reported in the prepared response.
        find(request).forEach(credential -> types.add(credential.getType()));
        // The response has no public constructor, so it is built by reflection, with a null use
        // case.
        var make = PrepareGetCredentialResponse.class.getDeclaredConstructor(PrepareGetCredentialResponseInternal.class,
                Class.forName(CredentialManager.class.getName() + "$GetCredentialTransportPendingUseCase"));
        make.setAccessible(true);
        var response = (PrepareGetCredentialResponse) make.newInstance(new PrepareGetCredentialResponseInternal(true, types, false, false, null), null);
        // This handle is the key that getCredential with a handle later looks up.
        pending.put(response.getPendingGetCredentialHandle(), request);
        e.execute(() -> r.onResult(response));
    }

    @Implementation
    protected void clearCredentialState(ClearCredentialStateRequest request, CancellationSignal s, Executor e,
            OutcomeReceiver<Void, ClearCredentialStateException> r) {
        // Reports success and leaves stored and pending as they are.
        e.execute(() -> r.onResult(null));
    }

    /**
     * For each option, collects the stored credentials of that option's type whose ID is in its
     * allowed list; an absent or empty list allows any user. A credential that matches two options
     * is added twice. For example, a password option allowing ["ann"] finds a stored password
     * whose ID is ann.
     */
    List<Credential> find(GetCredentialRequest request) {
        List<Credential> found = new ArrayList<>();
        for (CredentialOption option : request.getCredentialOptions()) {
            List<String> ids = option.getCredentialRetrievalData().getStringArrayList(KEY + "ALLOWED_USER_IDS");
            for (Credential credential : stored) {
                if (credential.getType().equals(option.getType()) && (ids == null || ids.isEmpty() || ids.contains(credential.getData().getString(KEY + "ID")))) {
                    found.add(credential);
                }
            }
        }
        return found;
    }
}
