/*
 * One callback that flushes, taking no argument and returning nothing.
 */
package unnamed;

public interface PendingFlush {
    void flush();
}
