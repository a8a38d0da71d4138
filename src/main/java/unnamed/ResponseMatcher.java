package unnamed;

/**
 * ELM327 error replies, matched against a response already upper-cased with its spaces removed
 * (DashUtils.isUnexpectedResponse), so "CAN ERROR" arrives as "CANERROR".
 */
public final class ResponseMatcher {
    public static final RegexPattern ERROR = new RegexPattern(
            ".*(ERROR|UNABLETOCONNECT|BUSINIT|BUSBUSY|STOPPED|LVRESET|NOTCONNECTED).*");

    private ResponseMatcher() {
    }
}
