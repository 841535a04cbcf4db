package unnamed;

import co.nstant.in.cbor.CborDecoder;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * A CBOR reader over a byte stream; the served decoder reads the items.
 */
public final class CborStream implements Closeable {
    public final InputStream input;
    public final CborDecoder decoder;

    public CborStream(InputStream input) {
        this.input = input;
        this.decoder = new CborDecoder(input);
    }

    @Override
    public void close() throws IOException {
        this.input.close();
    }
}
