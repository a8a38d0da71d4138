package unnamed;

import java.util.HashMap;

/** Google Play Billing response codes, for readable debug text (ResponseInfo.toString). */
public enum ResultCode {
    RESPONSE_CODE_UNSPECIFIED(-999),
    SERVICE_TIMEOUT(-3),
    FEATURE_NOT_SUPPORTED(-2),
    SERVICE_DISCONNECTED(-1),
    OK(0),
    USER_CANCELED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8),
    EXPIRED_OFFER_TOKEN(11),
    NETWORK_ERROR(12);

    // Code -> constant; unknown codes are absent.
    public static final HashMap byCode = new HashMap();

    static {
        for (ResultCode value : values()) {
            byCode.put(value.code, value);
        }
    }

    public final int code;

    ResultCode(int code) {
        this.code = code;
    }
}
