/*
 * A final subtype of BaseEntry that adds no members.
 */
package unnamed;

public final class PlaceholderBase extends BaseEntry {
}
