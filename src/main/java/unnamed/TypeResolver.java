/*
 * Resolves a string into a DataSource through its single method.
 */
package unnamed;

public interface TypeResolver {
    DataSource resolve(String str);
}
