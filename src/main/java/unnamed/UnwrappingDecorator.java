/*
 * Pairs a Source with a Config; wrapping another UnwrappingDecorator keeps only its delegate, so
 * these decorators never nest.
 */
package unnamed;

public final class UnwrappingDecorator implements Source {
    public final Config config;
    public final Source delegate;

    public UnwrappingDecorator(Source source, Config config) {
        this.config = config;
        this.delegate = source instanceof UnwrappingDecorator ? ((UnwrappingDecorator) source).delegate : source;
    }
}
