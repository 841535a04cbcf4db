/*
 * List multimap whose backing map is sized for 12 keys and which gives each key a new ArrayList
 * sized for 3 values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class ListFactory extends ListMultimapBase {
    public final transient int expectedValuesPerKey;

    public ListFactory() {
        super(CollectionSizing.newMapWithExpectedSize(12));
        ArgChecks.checkNonNegative(3, "expectedValuesPerKey");
        this.expectedValuesPerKey = 3;
    }

    @Override
    public final Collection createCollection() {
        return new ArrayList(this.expectedValuesPerKey);
    }
}
