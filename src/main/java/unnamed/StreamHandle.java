/*
 * Lets a holder be told that a stream has ended.
 */
package unnamed;

public interface StreamHandle {
    void endOfStream();
}
