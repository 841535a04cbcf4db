package unnamed;

/**
 * An event handler that belongs to a FirebaseMessagingAutoInit.
 */
public class AutoInitHolder {
    public final FirebaseMessagingAutoInit autoInit;

    public AutoInitHolder(FirebaseMessagingAutoInit autoInit) {
        this.autoInit = autoInit;
    }
}
