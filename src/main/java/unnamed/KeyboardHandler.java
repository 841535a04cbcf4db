package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.crypto.tink.daead.AesSivParameters;

import java.security.GeneralSecurityException;
import java.util.HashMap;

/**
 * Roles by kind. Kind 0 builds AES-SIV parameters from a key size and a variant. Kind 1 handles
 * the keyboard channel for the PluginHandler that registered it: getKeyboardState answers the keys
 * held down, physical to logical key id, and none are, as no key events reach this side. Kind 2
 * is the live-query helper of a work database, its owner.
 */
public final class KeyboardHandler implements MethodCallHandler {
    public final int kind;
    public final Object owner;
    public AesSivParameters.Variant variant;
    private int keySize;

    public KeyboardHandler() {
        this.kind = 0;
        this.owner = null;
    }

    public KeyboardHandler(PluginHandler owner) {
        this.kind = 1;
        this.owner = owner;
    }

    public KeyboardHandler(WorkDatabase_Impl database) {
        this.kind = 2;
        this.owner = database;
    }

    public void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public AesSivManager build() throws GeneralSecurityException {
        return new AesSivManager(AesSivParameters.builder().setKeySizeBytes(keySize).setVariant(variant).build());
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        if ("getKeyboardState".equals(call.method)) {
            result.success(new HashMap<Long, Long>());
        } else {
            result.notImplemented();
        }
    }
}
