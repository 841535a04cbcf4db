package unnamed;

public final class MapSizing {
    /** The capacity of a hash map that holds the expected number of keys without growing. */
    public static int capacityFor(int expectedSize) {
        return expectedSize * 4 / 3 + 1;
    }
}
