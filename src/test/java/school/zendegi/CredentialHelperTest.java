/*
 * Drives CredentialManagerHelper in four roles: credential calls answered by the CredentialStore
 * shadow, a named worker thread, a log tag with prefixes, and image tinting from XML attributes.
 * The credential test builds state step by step. It creates a password and a passkey, then reads
 * them back, prepares, clears and forces failures, checking each failure by its code string.
 */
package school.zendegi;

import static org.junit.Assert.*;
import static unnamed.CredentialType.*;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.credentials.CredentialManager;
import android.graphics.*;
import android.util.Log;
import android.widget.ImageView;

import java.util.List;
import java.util.concurrent.*;

import kotlin.coroutines.*;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;

import unnamed.*;
import unnamed.GetCredentialRequest.*;

@RunWith(RobolectricTestRunner.class)
public class CredentialHelperTest {
    /**
     * Throws if ever resumed, so a call that suspended instead of returning its result at once
     * would surface as an error.
     */
    static final Continuation<Object> K = new Continuation<>() {
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        public void resumeWith(Object result) {
            throw new AssertionError(result);
        }
    };

    /**
     * Runs the call, requires a CredentialException and returns its code string for comparison.
     */
    static String code(ThrowingRunnable call) {
        return assertThrows(CredentialException.class, call).code;
    }

    @Test
    @Config(shadows = CredentialStore.class)
    public void credentials() {
        var a = Robolectric.buildActivity(Activity.class).setup().get();
        var h = new CredentialManagerHelper();
        // first must hold a CredentialManagerWrapper for the activity before any credential call
        // is made.
        h.first = new CredentialManagerWrapper(a);
        h.createCredential(a, new CreateCredentialRequest(PASSWORD, "ann", "pw", null, null, null, null, true), K);
        var json = "{\"id\":\"key1\"}";
        // The store names a new passkey "key" plus its current credential count; one password is
        // already stored, so the id here is key1.
        assertEquals(new CreateCredentialResponseData(PUBLIC_KEY, json),
                h.createCredential(a, new CreateCredentialRequest(PUBLIC_KEY, null, null, "{}", null, null, null, null), K));
        var ann = new GetCredentialRequest(new PasswordOption(List.of("ann"), true), null, null, null);
        var pw = new GetCredentialResponseData(PASSWORD, "ann", "pw", null);
        assertEquals(pw, h.getCredential(a, ann, K));
        assertEquals(new GetCredentialResponseData(PUBLIC_KEY, null, null, json),
                h.getCredential(a, new GetCredentialRequest(null, List.of(new PublicKeyOption("{}", null)), null, null), K));
        // Preparing matches the stored password and leaves a handle, which getPreparedCredential
        // then uses to return that same password.
        assertEquals(new PrepareGetCredentialResult(true, false, false, true), h.prepareGetCredential(ann, K));
        assertEquals(pw, h.getPreparedCredential(a, K));
        h.prepareGetCredential(ann, K);
        // Clearing state also drops the prepared request, so the next getPreparedCredential finds
        // none.
        h.clearCredentialState(K);
        assertEquals("NO_PREPARED_CREDENTIAL", code(() -> h.getPreparedCredential(a, K)));
        ((CredentialStore) Shadow.extract(a.getSystemService(CredentialManager.class))).cancel = true;
        // The shadow's cancel flag maps to GET_CREDENTIAL_CANCELED and is reset after this one
        // call, so the next call reaches the no-match case.
        assertEquals("GET_CREDENTIAL_CANCELED", code(() -> h.getCredential(a, ann, K)));
        assertEquals("NO_CREDENTIAL", code(() -> h.getCredential(a, new GetCredentialRequest(new PasswordOption(List.of("bo"), null), null, null, null), K)));
        assertEquals("NO_ACTIVITY", code(() -> h.getCredential(null, ann, K)));
        // A request with an empty public-key option list is refused as INVALID_REQUEST.
        assertEquals("INVALID_REQUEST", code(() -> h.getCredential(a, new GetCredentialRequest(null, List.of(), null, null), K)));
    }

    @Test
    public void worker() throws Exception {
        var worker = new CredentialManagerHelper();
        worker.start();
        // start() leaves the running thread in first, which the test joins after quit.
        var thread = (Thread) worker.first;
        var name = new CompletableFuture<String>();
        worker.post(new WorkerTask(() -> name.complete(Thread.currentThread().getName())));
        // The posted task runs on the worker thread, which is named Sqflite.
        assertEquals("Sqflite", name.get(5, TimeUnit.SECONDS));
        worker.quit();
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void logTag() {
        ShadowLog.setLoggable("Sync", Log.WARN);
        var log = new CredentialManagerHelper("Sync", "a", "b");
        // Prefixes are joined as "[a,b] "; with no prefixes the string is empty.
        assertEquals("[a,b] ", log.second);
        // The level is the one set as loggable for this tag.
        assertEquals(Log.WARN, log.number);
        assertEquals("", new CredentialManagerHelper("Sync").second);
        // A 24-character tag is rejected with IllegalArgumentException at construction.
        assertThrows(IllegalArgumentException.class, () -> new CredentialManagerHelper("x".repeat(24)));
    }

    @Test
    public void imageAttributes() {
        var view = new ImageView(RuntimeEnvironment.getApplication());
        var image = new CredentialManagerHelper(view);
        // The srcCompat, tint and tintMode attributes are read from the set and applied to the
        // view.
        image.loadFromAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.srcCompat, "@android:drawable/ic_delete")
                .addAttribute(R.attr.tint, "#ff0000").addAttribute(R.attr.tintMode, "multiply").build(), 0);
        assertEquals(Color.RED, view.getImageTintList().getDefaultColor());
        assertEquals(PorterDuff.Mode.MULTIPLY, view.getImageTintMode());
        // Replacing the tint with blue and no mode and then applying it gives the drawable a
        // SRC_IN color filter, so a null mode ends up as SRC_IN.
        image.second = new ImageTint(ColorStateList.valueOf(Color.BLUE), null);
        image.applyImageTint();
        assertEquals(new PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN), view.getDrawable().getColorFilter());
    }
}
