/*
 * Wraps another Tink chunked MAC and forwards both calls to it unchanged, so computations,
 * verifications and any GeneralSecurityException come straight from the wrapped MAC.
 */
package unnamed;

import com.google.crypto.tink.mac.ChunkedMac;
import com.google.crypto.tink.mac.ChunkedMacComputation;
import com.google.crypto.tink.mac.ChunkedMacVerification;

import java.security.GeneralSecurityException;

/**
 * A MAC computed over data given in chunks (Tink's).
 */
public final class IncrementalMac implements ChunkedMac {
    public final ChunkedMac mac;

    public IncrementalMac(ChunkedMac mac) {
        this.mac = mac;
    }

    @Override
    public ChunkedMacComputation createComputation() throws GeneralSecurityException {
        return mac.createComputation();
    }

    @Override
    public ChunkedMacVerification createVerification(byte[] tag) throws GeneralSecurityException {
        // The tag is passed as given; it is checked against the fed chunks only by the returned
        // verification.
        return mac.createVerification(tag);
    }
}
