/*
 * Turns serializer calls into JSON text: beginStructure prints the opening mark and hands back an
 * encoder for the new mode, each element call runs encodeElement to write separators and names
 * before a value method prints the value, and endStructure closes. All encoders from one cache
 * share a single composer, so their calls must follow the nesting order of the data. In map mode,
 * forceQuoting carries state from the key write to the value write.
 */
package unnamed;

/**
 * Writes values as JSON text through a {@link Lexer}. One instance per structure mode: objects
 * write "name": value pairs, lists bare values, maps key/value pairs from alternating element
 * indices. Nested structures of a mode reuse one encoder from modeReuseCache.
 */
public final class StreamingJsonEncoder implements Encoder {
    public final Lexer composer;
    public final JsonFormat json;
    public final WriteMode mode;
    public final Encoder[] modeReuseCache;
    /** Set while a map key is written, so keys of any type come out as JSON strings. */
    private boolean forceQuoting;

    public StreamingJsonEncoder(Lexer composer, JsonFormat json, WriteMode mode, Encoder[] modeReuseCache) {
        AppHelper.checkNotNullParameter(composer, "composer");
        AppHelper.checkNotNullParameter(json, "json");
        AppHelper.checkNotNullParameter(mode, "mode");
        this.composer = composer;
        this.json = json;
        this.mode = mode;
        this.modeReuseCache = modeReuseCache;
        if (modeReuseCache != null) {
            // The newest encoder of each mode takes that mode's slot, so a later nested structure
            // of the same mode reuses it instead of allocating.
            modeReuseCache[mode.ordinal()] = this;
        }
    }

    @Override
    public Encoder beginStructure(Reader2 descriptor) {
        WriteMode newMode = WriteMode.of(descriptor);
        this.composer.print(newMode.begin);
        this.composer.indent();
        // A structure nested in one of the same mode, such as a list inside a list, is written by
        // this same encoder.
        if (this.mode == newMode) {
            return this;
        }
        Encoder cached = this.modeReuseCache == null ? null : this.modeReuseCache[newMode.ordinal()];
        // A new encoder registers itself in its constructor, so the next structure of that mode
        // finds it here. With a null cache, every mode change builds a new encoder.
        return cached != null ? cached : new StreamingJsonEncoder(this.composer, this.json, newMode, this.modeReuseCache);
    }

    @Override
    public Encoder beginCollection(Reader2 descriptor) {
        // Lists and maps take the same path; WriteMode.of picks the mode from the descriptor.
        return beginStructure(descriptor);
    }

    @Override
    public void endStructure(Reader2 descriptor) {
        // The steps run in the reverse order of beginStructure's print then indent.
        this.composer.unIndent();
        this.composer.nextItemIfNotFirst();
        this.composer.print(this.mode.end);
    }

    @Override
    public boolean shouldEncodeElementDefault(Reader2 descriptor) {
        // Elements still holding their default value are written only when encodeDefaults is set.
        return this.json.settings.encodeDefaults;
    }

    /** Writes the separator, and in an object the element's name, before the element's value. */
    @Override
    public boolean encodeElement(Reader2 descriptor, int index) {
        // Always returns true, so every element method below writes its value.
        switch (this.mode) {
            case LIST:
                if (!this.composer.writingFirst) {
                    this.composer.print(',');
                }
                this.composer.nextItem();
                break;
            case MAP:
                if (!this.composer.writingFirst) {
                    // Map elements alternate, with even indices as keys and odd ones as values.
                    // For {5: true}, index 0 takes the first-item branch and sets forceQuoting,
                    // giving "5"; index 1 prints ':' and clears it, giving "5": true.
                    if (index % 2 == 0) {
                        this.composer.print(',');
                        this.composer.nextItem();
                        this.forceQuoting = true;
                    } else {
                        this.composer.print(':');
                        this.composer.space();
                        this.forceQuoting = false;
                    }
                } else {
                    this.forceQuoting = true;
                    this.composer.nextItem();
                }
                break;
            // Every other mode writes an object member as "label": value.
            default:
                if (!this.composer.writingFirst) {
                    this.composer.print(',');
                }
                this.composer.nextItem();
                this.composer.printQuoted(descriptor.getLabel(index));
                this.composer.print(':');
                this.composer.space();
                break;
        }
        return true;
    }

    @Override
    public void encodeBooleanElement(Reader2 descriptor, int index, boolean value) {
        if (encodeElement(descriptor, index)) {
            encodeBoolean(value);
        }
    }

    @Override
    public void encodeIntElement(int index, int value, Reader2 descriptor) {
        if (encodeElement(descriptor, index)) {
            encodeInt(value);
        }
    }

    @Override
    public void encodeLongElement(Reader2 descriptor, int index, long value) {
        if (encodeElement(descriptor, index)) {
            encodeLong(value);
        }
    }

    @Override
    public void encodeFloatElement(Reader2 descriptor, int index, float value) {
        if (encodeElement(descriptor, index)) {
            encodeFloat(value);
        }
    }

    @Override
    public void encodeDoubleElement(Reader2 descriptor, int index, double value) {
        if (encodeElement(descriptor, index)) {
            encodeDouble(value);
        }
    }

    @Override
    public void encodeStringElement(Reader2 descriptor, int index, String value) {
        if (encodeElement(descriptor, index)) {
            encodeString(value);
        }
    }

    @Override
    public void encodeSerializableElement(Reader2 descriptor, int index, KSerializer serializer, Object value) {
        if (encodeElement(descriptor, index)) {
            encodeSerializableValue(serializer, value);
        }
    }

    /** A null element is left out altogether unless the settings ask for explicit nulls. */
    @Override
    public void encodeNullableSerializableElement(Reader2 descriptor, int index, KSerializer serializer, Object value) {
        // The check comes before encodeElement, so a skipped null leaves no dangling name or comma
        // behind.
        if (value == null && !this.json.settings.explicitNulls) {
            return;
        }
        if (encodeElement(descriptor, index)) {
            if (value == null) {
                encodeNull();
            } else {
                encodeSerializableValue(serializer, value);
            }
        }
    }

    @Override
    public void encodeBoolean(boolean value) {
        printLiteral(String.valueOf(value));
    }

    @Override
    public void encodeInt(int value) {
        printLiteral(String.valueOf(value));
    }

    @Override
    public void encodeLong(long value) {
        printLiteral(String.valueOf(value));
    }

    @Override
    public void encodeFloat(float value) {
        // When allowed, String.valueOf gives NaN, Infinity or -Infinity, printed bare unless in
        // key position.
        if (!this.json.settings.allowSpecialFloatingPointValues && (Float.isNaN(value) || Float.isInfinite(value))) {
            throw specialFloatingPoint(value);
        }
        printLiteral(String.valueOf(value));
    }

    @Override
    public void encodeDouble(double value) {
        if (!this.json.settings.allowSpecialFloatingPointValues && (Double.isNaN(value) || Double.isInfinite(value))) {
            throw specialFloatingPoint(value);
        }
        printLiteral(String.valueOf(value));
    }

    @Override
    public void encodeString(String value) {
        // Strings are always quoted, so forceQuoting does not apply here.
        this.composer.printQuoted(value);
    }

    @Override
    public void encodeEnum(Reader2 descriptor, int index) {
        // An enum is written as its label string.
        encodeString(descriptor.getLabel(index));
    }

    @Override
    public void encodeNull() {
        this.composer.print("null");
    }

    @Override
    public void encodeSerializableValue(KSerializer serializer, Object value) {
        // The serializer calls back into this encoder, and any nested structure it opens goes
        // through beginStructure.
        serializer.serialize(this, value);
    }

    /**
     * Numbers and booleans in key position become JSON strings: a long 42 written as a map key
     * gives "42", and as a value gives 42.
     */
    private void printLiteral(String literal) {
        if (this.forceQuoting) {
            encodeString(literal);
        } else {
            this.composer.print(literal);
        }
    }

    /**
     * The callers throw the exception this builds.
     */
    private static InvalidArgumentException specialFloatingPoint(Object value) {
        return new InvalidArgumentException("Unexpected special floating-point value " + value
                + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification.");
    }
}
