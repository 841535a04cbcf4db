package unnamed;

/**
 * areEqual is ObjectUtils'.
 */
public final class ObjectChecks extends ObjectUtils {
}
