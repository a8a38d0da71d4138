/*
 * Encodes a network info object by casting it again and adding its networkType and mobileSubtype
 * to the encoder context, each under its own named field descriptor.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInfoSerializer implements ObjectEncoder {

    public static final NetworkInfoSerializer INSTANCE = new NetworkInfoSerializer();
    public static final FieldDescriptor NETWORK_TYPE = FieldDescriptor.of("networkType");
    public static final FieldDescriptor MOBILE_SUBTYPE = FieldDescriptor.of("mobileSubtype");

    @Override
    public void encode(Object v, Object u) throws IOException {
        NetworkInfo2 networkInfo = (NetworkInfo2) v;
        EncoderContext objectEncoderContext = (EncoderContext) u;
        // This cast throws ClassCastException if the object is not also of that type.
        Q0 networkConnectionInfo = (Q0) networkInfo;
        objectEncoderContext.add(NETWORK_TYPE, networkConnectionInfo.networkType);
        objectEncoderContext.add(MOBILE_SUBTYPE, networkConnectionInfo.mobileSubtype);
    }
}
