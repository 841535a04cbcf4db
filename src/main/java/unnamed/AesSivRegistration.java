package unnamed;

/**
 * AES-SIV's registration objects: its primitive binding, key deriver, key creator and key manager.
 */
public final class AesSivRegistration {
    public static final ManagerBinding manager = new ManagerBinding(SivKey.class, KeyPrimitive.class, new SwitchFunction(2));
    public static final SwitchFunction parametersCreator = new SwitchFunction(8);
    public static final SwitchFunction keyCreator = new SwitchFunction(7);
    public static final KeyManagerEntry keyManager = new KeyManagerEntry(AesSivSerialization.TYPE_URL, KeyPrimitive.class, KeyMaterialKind.SYMMETRIC);
}
