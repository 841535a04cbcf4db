package unnamed;

import java.util.Arrays;
import java.util.Iterator;

/**
 * An immutable set over an array of distinct elements, in array order.
 */
public final class ArrayFixedSet extends FixedSet {
    public static final ArrayFixedSet EMPTY = new ArrayFixedSet(new Object[0]);
    public final Object[] elements;

    public ArrayFixedSet(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Iterator iterator() {
        return Arrays.asList(this.elements).iterator();
    }

    @Override
    public int size() {
        return this.elements.length;
    }
}
