package unnamed;

public enum BillingActionType {
    BROADCAST_ACTION_UNSPECIFIED(0),
    PURCHASES_UPDATED_ACTION(1),
    LOCAL_PURCHASES_UPDATED_ACTION(2),
    ALTERNATIVE_BILLING_ACTION(3);

    public final int code;

    BillingActionType(int action) {
        this.code = action;
    }

    /**
     * Prints the numeric code, e.g. "1" for PURCHASES_UPDATED_ACTION, not the constant name.
     */
    @Override
    public final String toString() {
        return Integer.toString(this.code);
    }
}
