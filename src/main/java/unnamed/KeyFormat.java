package unnamed;

import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.util.Bytes;

/**
 * Output-prefix bytes for a key id: Tink's (0x01 and the id), legacy (0x00 and the id), or none.
 */
public final class KeyFormat {
    public static final KeyFormat EMPTY = new KeyFormat(OutputPrefixUtil.EMPTY_PREFIX);
    private final Bytes bytes;

    private KeyFormat(Bytes bytes) {
        this.bytes = bytes;
    }

    public static KeyFormat tinkPrefix(Integer id) {
        return new KeyFormat(OutputPrefixUtil.getTinkOutputPrefix(id));
    }

    public static KeyFormat legacyPrefix(Integer id) {
        return new KeyFormat(OutputPrefixUtil.getLegacyOutputPrefix(id));
    }

    public byte[] toBytes() {
        return bytes.toByteArray();
    }
}
