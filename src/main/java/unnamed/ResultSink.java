package unnamed;

/**
 * Where events for the other side go.
 */
public interface ResultSink {
    void success(Object event);
}
