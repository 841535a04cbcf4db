package unnamed;

import java.util.function.Supplier;

/**
 * A supplier chosen by kind; kind 7 supplies a new primitive registry holding the HMAC primitive
 * factories.
 */
public final class SwitchSupplier implements Supplier<Object> {
    public final int kind;

    public SwitchSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        PrimitiveRegistry registry = new PrimitiveRegistry();
        registry.registerConstructor(HmacKeyTemplates.SHA256_HMAC_KEY_FORMAT);
        registry.registerConstructor(HmacKeyTemplates.SHA512_HMAC_KEY_FORMAT);
        return registry;
    }
}
