package unnamed;

/**
 * What a client asks the service broker for: a service id on behalf of a package.
 */
public final class ServiceRequest {
    /** Version of the request layout. */
    public static final int VERSION = 6;

    public final int serviceId;
    public final int clientVersion;
    public final String callingPackage;

    public ServiceRequest(int serviceId, int clientVersion, String callingPackage) {
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.callingPackage = callingPackage;
    }
}
