/*
 * Builds messages around a working instance that starts as a fresh object from the default
 * instance's dynamicMethod(4). build() calls buildPartial() and then checks required fields.
 * buildPartial() hands back the working instance, first marking the schema and the message
 * immutable when isImmutable() is set. clone() creates a new builder from dynamicMethod(5) that
 * shares that same working instance. SchemaRegistry supplies the per-class schema used for
 * initialization checks, immutability and field merging.
 */
package unnamed;

public abstract class AbstractMessageBuilder implements Cloneable {
    public final GeneratedMessage defaultInstance;
    public GeneratedMessage instance;

    public AbstractMessageBuilder(GeneratedMessage generatedMessage) {
        this.defaultInstance = generatedMessage;
        if (generatedMessage.isImmutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.instance = (GeneratedMessage) generatedMessage.dynamicMethod(4);
    }

    public final GeneratedMessage build() {
        boolean z;
        GeneratedMessage buildPartial = buildPartial();
        buildPartial.getClass();
        // dynamicMethod(1) yields a state byte: 1 means initialized and 0 means not; any other
        // value falls through to a full schema check.
        byte byteValue = ((Byte) buildPartial.dynamicMethod(1)).byteValue();
        if (byteValue == 1) {
            z = true;
        } else if (byteValue == 0) {
            z = false;
        } else {
            z = SchemaRegistry.INSTANCE.schemaFor(buildPartial.getClass()).isInitialized(buildPartial);
            // After the schema check, dynamicMethod(2) is called and its result is not used; the
            // exception below depends only on z.
            buildPartial.dynamicMethod(2);
        }
        if (!z) {
            throw new IllegalStateException("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
        }
        return buildPartial;
    }

    public final GeneratedMessage buildPartial() {
        if (!this.instance.isImmutable()) {
            return this.instance;
        }
        GeneratedMessage generatedMessage = this.instance;
        generatedMessage.getClass();
        SchemaRegistry.INSTANCE.schemaFor(generatedMessage.getClass()).makeImmutable(generatedMessage);
        generatedMessage.makeImmutable();
        return this.instance;
    }

    public final void makeMutableCopy() {
        if (this.instance.isImmutable()) {
            return;
        }
        // A fresh instance from the default instance receives the current fields through
        // mergeFields, then replaces the working instance.
        GeneratedMessage generatedMessage = (GeneratedMessage) this.defaultInstance.dynamicMethod(4);
        GeneratedMessage generatedMessage2 = this.instance;
        SchemaRegistry.INSTANCE.schemaFor(generatedMessage.getClass()).mergeFields(generatedMessage, generatedMessage2);
        this.instance = generatedMessage;
    }

    @Override
    public final Object clone() {
        AbstractMessageBuilder abstractMessageBuilder = (AbstractMessageBuilder) this.defaultInstance.dynamicMethod(5);
        // The copy holds the same object buildPartial() returns, not a field-by-field copy, so the
        // two builders share it.
        abstractMessageBuilder.instance = buildPartial();
        return abstractMessageBuilder;
    }
}
