package unnamed;

import java.io.IOException;

/**
 * The field writer an ObjectEncoder receives. The protobuf writer implements encodeLong and
 * encodeField, the JSON writer writeLongField and writeObjectField; each pair defaults to the
 * other, so either spelling reaches the writer's own method.
 */
public interface EncoderContext {
    /**
     * Read by the protobuf encoder before it builds a writer, so this interface is initialised with
     * the shared map-entry encoder.
     */
    Object DEFAULT_ENCODER = ProtoWriter.DEFAULT_MAP_FACTORY;

    default EncoderContext encodeLong(FieldDescriptor field, long value) throws IOException {
        return writeLongField(field, value);
    }

    default EncoderContext writeLongField(FieldDescriptor field, long value) throws IOException {
        return encodeLong(field, value);
    }

    default EncoderContext encodeField(FieldDescriptor field, Object value) throws IOException {
        return writeObjectField(field, value);
    }

    default EncoderContext writeObjectField(FieldDescriptor field, Object value) throws IOException {
        return encodeField(field, value);
    }

    default EncoderContext add(FieldDescriptor field, long value) throws IOException {
        return encodeLong(field, value);
    }

    default EncoderContext add(FieldDescriptor field, Object value) throws IOException {
        return encodeField(field, value);
    }
}
