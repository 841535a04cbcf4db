package unnamed;

/**
 * The one shared object of the process, made on first use.
 */
public final class Singleton {
    public static volatile Singleton instance;
    public final int kind;

    public Singleton(int kind) {
        this.kind = kind;
    }
}
