package unnamed;

import java.util.Iterator;

/**
 * The entry set of a CompactEntryMap, read through the entry list over its table.
 */
public final class MapEntrySet extends FixedSet {
    public final ImmutableEntryList entries;

    public MapEntrySet(CompactEntryMap map) {
        this.entries = new ImmutableEntryList(map.table);
    }

    @Override
    public Iterator iterator() {
        return this.entries.iterator();
    }

    @Override
    public int size() {
        return this.entries.size();
    }
}
