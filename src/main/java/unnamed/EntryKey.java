package unnamed;

/** The key of a pending entry: a name and the generation of it; equal when both are. */
public final class EntryKey {
    public final String name;
    public final int generation;

    public EntryKey(String name, int generation) {
        this.name = name;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EntryKey && ((EntryKey) other).name.equals(this.name) && ((EntryKey) other).generation == this.generation;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode() * 31 + this.generation;
    }
}
