/*
 * Abstract message base that also supplies a zero default constant.
 */
package unnamed;

public abstract class ConstantsBase extends BaseMessage implements ConstantsInterface {
    public static final int DEFAULT_VALUE = 0;
}
