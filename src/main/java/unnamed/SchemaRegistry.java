/*
 * Hands out one Schema per message class and caches it in a concurrent map, so each class's
 * message info is examined once. When the class isn't cached, its message info is fetched from the
 * factory's provider. Flag bit 2 of that info selects which of two schema constructions is used,
 * and the result is published with putIfAbsent.
 */
package unnamed;

import kotlin.text.Charsets;
import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    public final MessageInfoFactory schemaFactory = new MessageInfoFactory();
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();

    public final Schema schemaFor(Class<?> cls) {
        Charset charset = Charsets.UTF_8;
        // A null class fails at once with a NullPointerException named "messageType".
        if (cls == null) {
            throw new NullPointerException("messageType");
        }
        Schema schemaOrDefault = (Schema) this.schemaCache.get(cls);
        if (schemaOrDefault == null) {
            MessageInfoFactory messageInfoFactory = this.schemaFactory;
            Class<?> protoClass = cls;
            EmptyImplementation unknownFields = ProtoInternal.unknownFieldSchema;
            GeneratedMessage.class.isAssignableFrom(protoClass);
            RawMessageInfo messageInfo = messageInfoFactory.provider.getMessageInfo(cls);
            Schema impl2;
            // With flag bit 2 set, the schema is built from the unknown-field schema and the
            // message's default instance. Otherwise it is built structurally from the full message
            // info.
            if ((messageInfo.flags & 2) == 2) {
                EmptyImplementation unknownFields2 = ProtoInternal.unknownFieldSchema;
                DefaultsHolder defaults = ExtensionDefaults.defaultInstance;
                impl2 = new Pp(unknownFields2, messageInfo.defaultInstance);
            } else {
                int i = DefaultConstants.defaultValue;
                int i2 = Constants.DEFAULT_VALUE;
                EmptyImplementation unknownFields3 = ProtoInternal.unknownFieldSchema;
                // Extension defaults are passed only when getSyntax() - 1 is not 1; otherwise
                // newSchema gets null.
                DefaultsHolder defaults = messageInfo.getSyntax() - 1 != 1 ? ExtensionDefaults.defaultInstance : null;
                int i3 = Defaults.UNSET;
                impl2 = StructuralSchemas.newSchema(messageInfo, unknownFields3, defaults);
            }
            // When two threads build a schema at the same time, whichever stores first wins, and
            // both callers return that stored instance.
            schemaOrDefault = (Schema) this.schemaCache.putIfAbsent(cls, impl2);
            if (schemaOrDefault != null) {
                return schemaOrDefault;
            }
            return impl2;
        }
        return schemaOrDefault;
    }
}
