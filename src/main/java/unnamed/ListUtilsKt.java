/*
 * Turns arrays into lists: toList gives a fixed-size list over a copy of the array,
 * arrayToMutableList a growable copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListUtilsKt {
    public static List toList(Object[] items) {
        return Arrays.asList(items.clone());
    }

    public static <T> ArrayList<T> arrayToMutableList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
