package unnamed;

/**
 * A serializer or parser: the type URL and the class of the objects it turns to and from their
 * serialized form, and the function that does it.
 */
public final class ParametersEncoder {
    public final String typeUrl;
    public final Class<?> objectClass;
    public final SwitchFunction fn;

    public ParametersEncoder(String typeUrl, Class<?> objectClass, SwitchFunction fn) {
        this.typeUrl = typeUrl;
        this.objectClass = objectClass;
        this.fn = fn;
    }
}
