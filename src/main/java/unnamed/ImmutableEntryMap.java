package unnamed;

import java.io.Serializable;
import java.util.Map;

public abstract class ImmutableEntryMap implements Map, Serializable {

    public static final Entry[] EMPTY_ENTRY_ARRAY = new Entry[0];
    public transient FixedSet entrySetCache;

    @Override
    public final FixedSet entrySet() {
        FixedSet cached = this.entrySetCache;
        if (cached != null) {
            return cached;
        }
        // Every method that casts to CompactEntryMap throws ClassCastException for any other
        // subclass. An empty map shares the single empty set instead of allocating one.
        FixedSet entrySet = ((CompactEntryMap) this).isEmpty() ? ArrayFixedSet.EMPTY : new MapEntrySet((CompactEntryMap) this);
        // The cache is transient, so it is rebuilt on first use after deserialization.
        this.entrySetCache = entrySet;
        return entrySet;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A null from get is taken to mean the key is absent.
        return get(obj) != null;
    }

    @Override
    public final boolean containsValue(Object obj) {
        return ((CompactEntryMap) this).values.contains(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        // Any Map with the same entries compares equal, whatever its class.
        return ((CompactEntryMap) this).entrySet().equals(((Map) obj).entrySet());
    }

    @Override
    public abstract Object get(Object obj);

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        Object obj3 = get(obj);
        return obj3 != null ? obj3 : obj2;
    }

    @Override
    public final int hashCode() {
        // Hashed from the entry set, so it stays consistent with equals.
        return HashUtil.setHashCode(entrySet());
    }

    @Override
    public final boolean isEmpty() {
        return ((CompactEntryMap) this).size() == 0;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        CompactEntryMap map = (CompactEntryMap) this;
        int size = map.size();
        if (size >= 0) {
            // This is a capacity guess of eight chars per entry, capped at 2^30. For example, 3
            // entries reserve 24 chars.
            StringBuilder sb = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
            sb.append('{');
            int i2 = 1;
            for (Object element : ((Map) map).entrySet()) {
                Entry entry = (Entry) element;
                if (i2 == 0) {
                    sb.append(", ");
                }
                sb.append(entry.getKey());
                sb.append('=');
                sb.append(entry.getValue());
                i2 = 0;
            }
            sb.append('}');
            return sb.toString();
        }
        // A negative size reaches this failure path, with the size in the message.
        Failures.illegalArgument(PathBuilder.concat(size, "size cannot be negative but was: "));
        return null;
    }
}
