package unnamed;

/**
 * Subscribed when auto-init is not set explicitly: each event starts messaging if auto-init is
 * then enabled (DispatchRunnable kind 28).
 */
public final class AutoInitListener extends AutoInitHolder {
    public AutoInitListener(FirebaseMessagingAutoInit autoInit) {
        super(autoInit);
    }
}
