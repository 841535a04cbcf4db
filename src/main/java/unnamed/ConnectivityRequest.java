package unnamed;

/**
 * A wait for the connection types: they go to result once the network changes.
 */
public final class ConnectivityRequest {
    public final ConnectivityHolder connectivity;
    public final ResultSink result;

    public ConnectivityRequest(ConnectivityHolder connectivity, ResultSink result) {
        this.connectivity = connectivity;
        this.result = result;
    }
}
