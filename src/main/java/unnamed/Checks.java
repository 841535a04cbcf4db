package unnamed;

/**
 * Index checks, and the base type of the serialized keys that key handles are built from.
 */
public class Checks {
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }
}
