/*
 * A response holding a code, flags and a debug message. empty() creates kind 0, and copy() always
 * creates kind 1 with the same fields. Only kind 1 has a readable toString, so callers use copy
 * before printing.
 */
package unnamed;

public final class ResponseInfo {
    public int responseCode;
    public int flags;
    public String debugMessage;
    public final int kind;

    public ResponseInfo(int kind) {
        this.kind = kind;
    }

    public static ResponseInfo empty() {
        ResponseInfo result = new ResponseInfo(0);
        result.flags = 0;
        result.debugMessage = "";
        return result;
    }

    public ResponseInfo copy() {
        ResponseInfo result = new ResponseInfo(1);
        result.responseCode = this.responseCode;
        result.flags = this.flags;
        result.debugMessage = this.debugMessage;
        return result;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1: {
                Integer code = responseCode;
                // Codes missing from byCode print as RESPONSE_CODE_UNSPECIFIED. A copy of empty()
                // has code 0 and is looked up the same way.
                ResultCode response = !ResultCode.byCode.containsKey(code)
                        ? ResultCode.RESPONSE_CODE_UNSPECIFIED
                        : (ResultCode) ResultCode.byCode.get(code);
                return "Response Code: " + response.toString() +
                        ", Debug Message: " + debugMessage;
            }
            default:
                return super.toString();
        }
    }
}
