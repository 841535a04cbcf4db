/*
 * Wraps a Tink MAC and forwards computing and verifying to it unchanged; verifyMac throws
 * GeneralSecurityException from the wrapped MAC when the tag does not match.
 */
package unnamed;

import com.google.crypto.tink.Mac;

import java.security.GeneralSecurityException;

/**
 * A MAC primitive (Tink's).
 */
public final class MacFunction implements Mac {
    public final Mac mac;

    public MacFunction(Mac mac) {
        this.mac = mac;
    }

    @Override
    public byte[] computeMac(byte[] data) throws GeneralSecurityException {
        return mac.computeMac(data);
    }

    @Override
    public void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
        this.mac.verifyMac(mac, data);
    }
}
