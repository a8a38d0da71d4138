package unnamed;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;

/**
 * Holds one collaborator for its users, which read the field of their own role: a Handler for
 * posting work, the application Context for the component graph, a CodedOutput for protobuf
 * writers, or a frozen AdapterRegistry whose encoders turn log batches into JSON.
 */
public final class HandlerHolder {
    public final Handler handler;
    public final Object context;
    public final Object output;
    public final AdapterRegistry registry;

    public HandlerHolder(Handler handler) {
        this.handler = handler;
        this.context = null;
        this.output = null;
        this.registry = null;
    }

    public HandlerHolder(Context context) {
        this.handler = null;
        this.context = context;
        this.output = null;
        this.registry = null;
    }

    public HandlerHolder(CodedOutput output) {
        this.handler = null;
        this.context = null;
        this.output = output;
        this.registry = null;
    }

    public HandlerHolder(AdapterRegistry registry) {
        this.handler = null;
        this.context = null;
        this.output = null;
        this.registry = registry;
    }

    /**
     * Encodes value as JSON with the registry's encoders. Null fields are left out, as the upload
     * format expects.
     */
    public String encode(Object value) throws IOException {
        StringWriter text = new StringWriter();
        JsonValueWriter writer = new JsonValueWriter(new BufferedWriter(text), this.registry.serializers, this.registry.deserializers, this.registry.defaultAdapter, true);
        writer.writeValue(value);
        writer.jsonWriter.flush();
        return text.toString();
    }
}
