/*
 * One deferred unit of work with no argument and no result.
 */
package unnamed;

public interface PendingAction {
    void execute();
}
