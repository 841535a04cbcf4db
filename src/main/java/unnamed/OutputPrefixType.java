package unnamed;

import com.google.crypto.tink.ProtoKeySerialization;

/**
 * How a key's output is prefixed, in Tink's order: 1 Tink (0x01 and the id), 2 legacy and 4 crunchy
 * (0x00 and the id), 3 raw (none).
 */
public enum OutputPrefixType {
    UNKNOWN_PREFIX(ProtoKeySerialization.OutputPrefixType.UNKNOWN_PREFIX), TINK(ProtoKeySerialization.OutputPrefixType.TINK),
    LEGACY(ProtoKeySerialization.OutputPrefixType.LEGACY), RAW(ProtoKeySerialization.OutputPrefixType.RAW),
    CRUNCHY(ProtoKeySerialization.OutputPrefixType.CRUNCHY);

    public final ProtoKeySerialization.OutputPrefixType tink;

    OutputPrefixType(ProtoKeySerialization.OutputPrefixType tink) {
        this.tink = tink;
    }

    public String label() {
        return name();
    }
}
