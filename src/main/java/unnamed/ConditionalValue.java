/*
 * Wraps a value that passed its checks so far. check returns this when the condition holds, or
 * else a FailedCheck carrying the value, message, reporter and mode.
 */
package unnamed;

public final class ConditionalValue extends CheckedValue {
    public final Object value;
    public final int mode;
    public final CheckReporter reporter;

    public ConditionalValue(Object value, int mode, CheckReporter reporter) {
        // A zero mode is rejected by throwing null, which raises a NullPointerException.
        if (mode == 0) {
            throw null;
        }
        this.value = value;
        this.mode = mode;
        this.reporter = reporter;
    }

    @Override
    public final CheckedValue check(String message, ValueCondition condition) {
        Object obj = this.value;
        if (((Boolean) condition.invoke(obj)).booleanValue()) {
            return this;
        }
        return new FailedCheck(obj, message, this.reporter, this.mode);
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
