package unnamed;

/** A web message as the app gets it: text, or the bytes of an array buffer. */
public final class WebMessageHolder {
    public final String data;
    public final byte[] arrayBuffer;

    public WebMessageHolder(String data, byte[] arrayBuffer) {
        this.data = data;
        this.arrayBuffer = arrayBuffer;
    }
}
