/*
 * A unit of work with one method, perform, taking nothing and returning nothing.
 */
package unnamed;

public interface DeferredTask {
    void perform();
}
