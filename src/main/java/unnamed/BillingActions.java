/*
 * Interface constants: DEFAULT_VALUE is 0, and initialized is true once a three-entry map from
 * action strings to BillingActionType values has been built.
 */
package unnamed;

public interface BillingActions {
    public static final int DEFAULT_VALUE = initDefaultValue();

    static int initDefaultValue() {
        return 0;
    }

    public static final boolean initialized = initPurchaseActions();

    static boolean initPurchaseActions() {
        // The arguments alternate key and value, giving three pairs; the map is created here and
        // not stored.
        RegularImmutableMap.create(3, new Object[]{"com.android.vending.billing.PURCHASES_UPDATED", BillingActionType.PURCHASES_UPDATED_ACTION, "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED", BillingActionType.LOCAL_PURCHASES_UPDATED_ACTION, "com.android.vending.billing.ALTERNATIVE_BILLING", BillingActionType.ALTERNATIVE_BILLING_ACTION}, null);
        return true;
    }
}
