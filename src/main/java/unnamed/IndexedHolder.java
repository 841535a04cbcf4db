/*
 * Pairs an IndexedGroup owner with an int index, both set once in the constructor and final
 * afterwards.
 */
package unnamed;

public final class IndexedHolder {
    public final int index;
    public final IndexedGroup owner;

    public IndexedHolder(IndexedGroup owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    private final void reset() {
    }
}
