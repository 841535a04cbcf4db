package unnamed;

/**
 * Holds the provider that a LifecycleAttacher registers.
 */
public class FragmentConfig {
    public final Object provider;

    public FragmentConfig(Object provider) {
        this.provider = provider;
    }
}
