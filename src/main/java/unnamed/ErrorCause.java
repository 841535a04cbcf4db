package unnamed;

/**
 * The underlying cause of a credential error, null when there is none.
 */
public final class ErrorCause {
    public final Throwable cause;

    public ErrorCause(Throwable cause) {
        this.cause = cause;
    }
}
