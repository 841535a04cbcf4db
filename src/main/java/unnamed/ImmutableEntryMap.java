/*
 * Base for a read-only map. Every mutator throws, and the remaining Map methods are built from
 * get, size, the values collection and a lazily cached entry set. Each method casts this to
 * CompactEntryMap, so only that subclass can use them.
 */
package unnamed;

import java.io.Serializable;
import java.util.Map;

public abstract class ImmutableEntryMap implements Map, Serializable {

    public static final Entry[] EMPTY_ENTRY_ARRAY = new Entry[0];
    public transient FixedSet entrySetCache;

    @Override
    public final FixedSet entrySet() {
        // The cache field is transient, so a deserialized map rebuilds its entry set on first use.
        FixedSet cached = this.entrySetCache;
        if (cached != null) {
            return cached;
        }
        // Empty maps share one empty set rather than getting a new view each time.
        FixedSet entrySet = ((CompactEntryMap) this).isEmpty() ? ArrayFixedSet.EMPTY : new MapEntrySet((CompactEntryMap) this);
        this.entrySetCache = entrySet;
        return entrySet;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsKey(Object key) {
        // A stored null value would read as an absent key, so this works only if values are never
        // null.
        return get(key) != null;
    }

    @Override
    public final boolean containsValue(Object value) {
        return ((CompactEntryMap) this).values.contains(value);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Map)) {
            return false;
        }
        // Equality is decided by the entry sets alone, so any Map with the same pairs is equal to
        // this one whatever its class.
        return ((CompactEntryMap) this).entrySet().equals(((Map) other).entrySet());
    }

    @Override
    public abstract Object get(Object key);

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        Object value = get(key);
        return value != null ? value : defaultValue;
    }

    @Override
    public final int hashCode() {
        // The hash is derived from the entry set, which keeps it consistent with equals.
        return HashUtil.setHashCode(entrySet());
    }

    @Override
    public final boolean isEmpty() {
        return ((CompactEntryMap) this).size() == 0;
    }

    @Override
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        CompactEntryMap map = (CompactEntryMap) this;
        int size = map.size();
        // A negative size skips the text and reports an illegal argument instead.
        if (size >= 0) {
            // The capacity guesses eight characters per entry and is capped at 2^30; for example,
            // 10 entries reserve 80 characters. The long multiply keeps a large size from
            // overflowing before the cap applies.
            StringBuilder sb = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
            sb.append('{');
            boolean first = true;
            for (Object element : map.entrySet()) {
                Entry entry = (Entry) element;
                if (!first) {
                    sb.append(", ");
                }
                sb.append(entry.getKey());
                sb.append('=');
                sb.append(entry.getValue());
                first = false;
            }
            sb.append('}');
            return sb.toString();
        }
        Failures.illegalArgument(PathBuilder.concat(size, "size cannot be negative but was: "));
        return null;
    }
}
