package unnamed;

/**
 * A value that failed a check. By mode, getValue throws (1), reports and gives null (2), or gives
 * null (3). Further checks keep this failure.
 */
public final class FailedCheck extends CheckedValue {
    public final Object value;
    public final String message;
    public final CheckReporter reporter;
    public final int mode;

    public FailedCheck(Object value, String message, CheckReporter reporter, int mode) {
        this.value = value;
        this.message = message;
        this.reporter = reporter;
        this.mode = mode;
    }

    @Override
    public CheckedValue check(String message, ValueCondition condition) {
        return this;
    }

    @Override
    public Object getValue() {
        String text = this.message + " value: " + this.value;
        if (this.mode == 1) {
            throw new IllegalStateException(text);
        }
        if (this.mode == 2) {
            this.reporter.report(text);
        }
        return null;
    }
}
