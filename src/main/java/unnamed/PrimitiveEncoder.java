package unnamed;

import java.io.IOException;

/**
 * Default value encoders of the JSON encoder set: kind 0 writes a String, kind 1 a Boolean, each
 * as one bare value.
 */
public final class PrimitiveEncoder implements ValueEncoder {
    public final int kind;

    public PrimitiveEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        StructuredWriter writer = (StructuredWriter) context;
        switch (this.kind) {
            case 0:
                writer.writeString((String) value);
                return;
            default:
                writer.writeBoolean(((Boolean) value).booleanValue());
        }
    }
}
