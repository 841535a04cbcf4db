/*
 * Keeps four lookup tables, two for parameters and two for keys. Serializers are keyed by the
 * class they handle, and parsers by type URL. The register methods fill the tables, and
 * serializeKey and parseKey later look an entry up and apply its fn. A key must therefore have its
 * entry registered before it is serialized or parsed.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serializers by the class they serialize and parsers by type URL, for parameters and for keys.
 */
public class SerializationRegistry {
    /**
     * The maps are concurrent, so registration and lookup may run on different threads, but a null
     * key or value throws NullPointerException.
     */
    public final Map<Object, ParametersEncoder> parametersSerializers = new ConcurrentHashMap<>();
    public final Map<Object, ParametersEncoder> parametersParsers = new ConcurrentHashMap<>();
    public final Map<Object, ParametersEncoder> keySerializers = new ConcurrentHashMap<>();
    public final Map<Object, ParametersEncoder> keyParsers = new ConcurrentHashMap<>();

    /**
     * Registering a second serializer for the same class replaces the first.
     */
    public void registerParametersSerializer(ParametersEncoder serializer) {
        parametersSerializers.put(serializer.objectClass, serializer);
    }

    public void registerParametersParser(ParametersEncoder parser) {
        parametersParsers.put(parser.typeUrl, parser);
    }

    public void registerKeySerializer(ParametersEncoder serializer) {
        keySerializers.put(serializer.objectClass, serializer);
    }

    public void registerKeyParser(ParametersEncoder parser) {
        keyParsers.put(parser.typeUrl, parser);
    }

    /**
     * The lookup uses the exact runtime class, so a subclass of a registered class finds nothing
     * and throws.
     */
    public SerializedKey serializeKey(Checks key) throws GeneralSecurityException {
        return (SerializedKey) find(keySerializers, key.getClass()).fn.apply(key, null);
    }

    /**
     * The parser is chosen by the template's keyType, which serves as the type URL.
     */
    public Checks parseKey(SerializedKey key) throws GeneralSecurityException {
        return (Checks) find(keyParsers, key.template.keyType).fn.apply(key, null);
    }

    /**
     * A missing entry becomes a GeneralSecurityException naming the key, rather than a null
     * result.
     */
    private static ParametersEncoder find(Map<Object, ParametersEncoder> map, Object key) throws GeneralSecurityException {
        ParametersEncoder found = map.get(key);
        if (found == null) {
            throw new GeneralSecurityException("Nothing registered for " + key);
        }
        return found;
    }
}
