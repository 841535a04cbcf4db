package unnamed;

/**
 * The selector launcher's form of a LaunchError.
 */
public final class SelectorError extends LaunchError {
    public SelectorError(String message, int code) {
        super(message, code);
    }
}
