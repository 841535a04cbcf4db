package unnamed;

/** Passes a value or an error on to a reply. */
public interface ResultReceiver {
    void success(Object value);

    void sendError(Object details, String message);
}
