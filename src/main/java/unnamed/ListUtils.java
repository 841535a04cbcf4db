package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** List helpers. */
public final class ListUtils {
    /** A new list of the items, in the collection's order. */
    public static List toList(Collection items) {
        return new ArrayList(items);
    }

    /** A fixed-size list of the items, in order. */
    public static List listOf(Object... items) {
        return ListUtilsKt.toList(items);
    }
}
