package unnamed;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * JSON text in and out for serializable values, by element name, with the behaviour its
 * {@link JsonSettings} choose. org.json parses the text; the encoder writes it directly.
 */
public final class JsonFormat {
    public final JsonSettings settings;

    public JsonFormat(JsonSettings settings) {
        AppHelper.checkNotNullParameter(settings, "settings");
        this.settings = settings;
    }

    /** The builder sets fields on fresh default settings, as Json { ... } does. */
    public static JsonFormat create(ValueConsumer builder) {
        JsonSettings settings = new JsonSettings();
        builder.accept(settings);
        return new JsonFormat(settings);
    }

    public final String encodeToString(KSerializer serializer, Object value) {
        ExpressionParser writer = new ExpressionParser();
        writer.text = CharArrayPools.charPool.take();
        try {
            CoreUtils.encodeWithSerializer(this, writer, serializer, value);
            return writer.toString();
        } finally {
            writer.releaseBuffer();
        }
    }

    /** Text after the value, other than whitespace, is an error. */
    public final Object decode(KSerializer serializer, String text) {
        AppHelper.checkNotNullParameter(text, "string");
        Object root;
        try {
            JSONTokener tokener = new JSONTokener(text);
            root = tokener.nextValue();
            if (tokener.nextClean() != 0) {
                throw new InvalidArgumentException("Expected end of the JSON input after the value, in " + text);
            }
        } catch (JSONException e) {
            throw new InvalidArgumentException("Malformed JSON: " + e.getMessage(), e);
        }
        return new JsonTreeDecoder(this, root).decodeSerializableValue(serializer);
    }

    /**
     * Whether a descriptor's element names follow class naming rules, which only class
     * descriptors do; enums and collections keep their names as they are.
     */
    public static boolean checkDescriptorKind(JsonFormat json, Reader2 descriptor) {
        AppHelper.checkNotNullParameter(json, "json");
        return descriptor.getState() == CounterKind.FIRST;
    }
}
