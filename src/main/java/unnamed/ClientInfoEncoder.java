/*
 * Encodes a ClientInfo into two named fields: a fixed client type and the androidClientInfo taken
 * from the implementation.
 */
package unnamed;

import java.io.IOException;

public final class ClientInfoEncoder implements ObjectEncoder {
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
    public static final FieldDescriptor clientTypeKey = FieldDescriptor.of("clientType");
    public static final FieldDescriptor androidClientInfoKey = FieldDescriptor.of("androidClientInfo");

    @Override
    public final void encode(Object lVar, Object obj) throws IOException {
        ClientInfo clientInfo = (ClientInfo) lVar;
        EncoderContext args = (EncoderContext) obj;
        // Only ClientInfoImpl instances are accepted; any other ClientInfo fails this cast with
        // ClassCastException.
        ClientInfoImpl args2 = (ClientInfoImpl) clientInfo;
        // Written the same for every input, whatever its own data.
        ClientType clientType = ClientType.ANDROID_FIREBASE;
        args.add(clientTypeKey, clientType);
        AndroidClientInfo androidClientInfo = args2.androidClientInfo;
        args.add(androidClientInfoKey, androidClientInfo);
    }
}
