/*
 * Writes at most one value through a ProtoWriter, using the current field and inline settings.
 * Both are public fields read at write time, so a caller must set them before the single write.
 * The written flag makes any second write fail, whatever its type.
 */
package unnamed;

import java.io.IOException;

public final class SingleValueEncoder implements StructuredWriter {
    public FieldDescriptor field;
    public boolean written = false;
    public boolean inline = false;
    public final ProtoWriter writer;

    public SingleValueEncoder(ProtoWriter writer) {
        this.writer = writer;
    }

    @Override
    public final StructuredWriter writeString(String s) throws IOException {
        // Sets the guard before writing, so even a write that fails counts as used.
        if (written) {
            throw new AppRuntimeException("Cannot encode a second value in the ValueEncoderContext");
        }
        written = true;
        FieldDescriptor field = this.field;
        boolean inline = this.inline;
        writer.writeValue(field, s, inline);
        return this;
    }

    @Override
    public final StructuredWriter writeBoolean(boolean z) throws IOException {
        if (written) {
            throw new AppRuntimeException("Cannot encode a second value in the ValueEncoderContext");
        }
        written = true;
        FieldDescriptor field = this.field;
        boolean inline = this.inline;
        // A boolean is written through writeTag as 1 for true and 0 for false.
        writer.writeTag(field, z ? 1 : 0, inline);
        return this;
    }
}
