package unnamed;

import java.util.Comparator;
import java.util.List;

public final class CollectionUtils {
    public static List listOf(String[] items) {
        return ListUtilsKt.toList(items);
    }

    /**
     * Sorts in place; equal elements keep their order.
     */
    public static void sortWith(List list, Comparator comparator) {
        list.sort(comparator);
    }
}
