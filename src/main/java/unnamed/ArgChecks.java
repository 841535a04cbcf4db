/*
 * Returns value unchanged when it is zero or more; a negative value is reported with its name.
 */
package unnamed;

public final class ArgChecks {
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            Failures.illegalArgument(PathBuilder.concat(value, name + " cannot be negative but was: "));
        }
        return value;
    }
}
