/*
 * Holds DEFAULT_FLAGS, which is set to 0 when the class initialises.
 */
package unnamed;

public abstract class ConstantHolder {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        int i = BillingActions.DEFAULT_VALUE;
    }
}
