package unnamed;

/**
 * The credential selector UI could not be launched; code tells which launcher failed.
 */
public class LaunchError extends Exception {
    public final int code;

    public LaunchError(String message, int code) {
        super(message);
        this.code = code;
    }
}
