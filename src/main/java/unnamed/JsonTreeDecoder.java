/*
 * JsonFormat.decode hands the parsed root to a decoder in OBJ mode. A serializer then calls
 * beginStructure, which checks the value's shape and returns a fresh decoder in the descriptor's
 * mode. The serializer calls decodeElementIndex until it gets -1, and each call leaves that
 * element's raw value in current. The decode*Element methods then wrap current in a new
 * single-value decoder, which reads the primitive or recurses into a nested structure. position,
 * keys and mapKeys are cursor state, used only by the structure decoder that owns them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads values from JSON already parsed by org.json: a JSONObject, a JSONArray, a String, Number
 * or Boolean, or JSONObject.NULL. A decoder over a single value reads primitives from it;
 * beginStructure returns a decoder that walks an object's keys (mode OBJ), an array (LIST) or a
 * map's keys and values (MAP).
 */
public final class JsonTreeDecoder implements Decoder {
    public final JsonFormat json;
    public final Object value;
    /**
     * OBJ for any decoder made with the two-argument constructor. Only decoders returned by
     * beginStructure carry LIST or MAP.
     */
    public final WriteMode mode;
    /** Next element: array position, or key/value slot of a map (2 per entry). */
    private int position;
    /**
     * Set for every JSONObject value and left null otherwise, so OBJ-mode iteration over a
     * non-object ends at once with -1.
     */
    private Iterator keys;
    /**
     * Filled only in MAP mode. The constructor drains keys into this list, so an even slot and the
     * odd slot after it can look up the same key by position / 2.
     */
    private ArrayList mapKeys;
    /** Value of the element whose index decodeElementIndex returned last. */
    private Object current;

    public JsonTreeDecoder(JsonFormat json, Object value) {
        this(json, value, WriteMode.OBJ);
    }

    public JsonTreeDecoder(JsonFormat json, Object value, WriteMode mode) {
        AppHelper.checkNotNullParameter(json, "json");
        this.json = json;
        this.value = value;
        this.mode = mode;
        if (value instanceof JSONObject) {
            this.keys = ((JSONObject) value).keys();
            if (mode == WriteMode.MAP) {
                this.mapKeys = new ArrayList();
                while (this.keys.hasNext()) {
                    this.mapKeys.add(this.keys.next());
                }
            }
        }
    }

    @Override
    public Decoder beginStructure(Reader2 descriptor) {
        // Any mode other than LIST requires a JSONObject. This covers both class-like objects and
        // maps.
        WriteMode newMode = WriteMode.of(descriptor);
        if (newMode == WriteMode.LIST) {
            if (!(this.value instanceof JSONArray)) {
                throw unexpected("JSON array", descriptor);
            }
        } else if (!(this.value instanceof JSONObject)) {
            throw unexpected("JSON object", descriptor);
        }
        // A new decoder starts at position 0 with its own key iterator, so this decoder's cursor
        // is not advanced by reading the structure.
        return new JsonTreeDecoder(this.json, this.value, newMode);
    }

    /**
     * Does nothing, so elements or keys left unread when the structure ends raise no error.
     */
    @Override
    public void endStructure(Reader2 descriptor) {
    }

    /** Keys that name no element are skipped with ignoreUnknownKeys, and fail otherwise. */
    @Override
    public int decodeElementIndex(Reader2 descriptor) {
        switch (this.mode) {
            case LIST: {
                JSONArray array = (JSONArray) this.value;
                // For [10, 20] the calls return 0 and 1, with current set to 10 and then 20, and
                // after that they return -1.
                if (this.position >= array.length()) {
                    return -1;
                }
                this.current = array.opt(this.position);
                return this.position++;
            }
            case MAP: {
                // For {"a": 1}, position 0 returns 0 with current "a", position 1 returns 1 with
                // current 1, and position 2 reaches 1 * 2 and returns -1.
                if (this.position >= this.mapKeys.size() * 2) {
                    return -1;
                }
                String key = (String) this.mapKeys.get(this.position / 2);
                this.current = this.position % 2 == 0 ? key : ((JSONObject) this.value).opt(key);
                return this.position++;
            }
            default:
                // The index returned is the descriptor's, not a counter, so elements arrive in the
                // JSON's key order and absent keys are never reported.
                while (this.keys != null && this.keys.hasNext()) {
                    String key = (String) this.keys.next();
                    int index = descriptor.indexOf(key);
                    // -3 is what indexOf returns for a name the descriptor lacks, as the
                    // unknown-key error below and decodeEnum both show.
                    if (index != -3) {
                        this.current = ((JSONObject) this.value).opt(key);
                        return index;
                    }
                    // With ignoreUnknownKeys the loop goes on to the next key.
                    if (!this.json.settings.ignoreUnknownKeys) {
                        throw new InvalidArgumentException("Encountered an unknown key '" + key + "' in " + descriptor.getSummary()
                                + ".\nUse 'ignoreUnknownKeys = true' in 'Json {}' builder to ignore unknown keys.");
                    }
                }
                return -1;
        }
    }

    /**
     * The element decoder is in OBJ mode over current. If called before any decodeElementIndex, it
     * wraps null.
     */
    private JsonTreeDecoder element() {
        return new JsonTreeDecoder(this.json, this.current);
    }

    @Override
    public boolean decodeBooleanElement(Reader2 descriptor, int index) {
        return element().decodeBoolean();
    }

    @Override
    public int decodeIntElement(Reader2 descriptor, int index) {
        return element().decodeInt();
    }

    @Override
    public long decodeLongElement(Reader2 descriptor, int index) {
        return element().decodeLong();
    }

    @Override
    public float decodeFloatElement(Reader2 descriptor, int index) {
        return element().decodeFloat();
    }

    @Override
    public double decodeDoubleElement(Reader2 descriptor, int index) {
        return element().decodeDouble();
    }

    @Override
    public String decodeStringElement(Reader2 descriptor, int index) {
        return element().decodeString();
    }

    @Override
    public Object decodeSerializableElement(Reader2 descriptor, int index, KSerializer serializer, Object previous) {
        return element().decodeSerializableValue(serializer);
    }

    @Override
    public Object decodeNullableSerializableElement(Reader2 descriptor, int index, KSerializer serializer, Object previous) {
        JsonTreeDecoder element = element();
        // A missing value (Java null) or a JSON null gives null without calling the serializer.
        return element.decodeNotNullMark() ? element.decodeSerializableValue(serializer) : element.decodeNull();
    }

    @Override
    public boolean decodeBoolean() {
        // Accepts a Boolean, or the strings "true" and "false" in any case whatever the lenient
        // setting; anything else throws.
        Object v = this.value;
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof String) {
            if ("true".equalsIgnoreCase((String) v)) {
                return true;
            }
            if ("false".equalsIgnoreCase((String) v)) {
                return false;
            }
        }
        throw unexpectedValue("boolean");
    }

    @Override
    public int decodeInt() {
        // 3000000000 reads as a long, but its int cast is -1294967296, which differs, so it is
        // rejected.
        long number = decodeLong();
        if (number != (int) number) {
            throw new InvalidArgumentException("Failed to parse type 'int' for input '" + number + "'");
        }
        return (int) number;
    }

    /** Whole numbers only; a quoted number is accepted as well. */
    @Override
    public long decodeLong() {
        Object v = this.value;
        // Boxed integral types convert exactly. Other numbers, such as a Double, pass only when
        // whole: 2.0 gives 2, and 2.5 throws.
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) <= Long.MAX_VALUE) {
                return (long) d;
            }
        } else if (v instanceof String) {
            try {
                // Trimmed, so " 42 " gives 42, while "4.0" fails parseLong and throws below.
                return Long.parseLong(((String) v).trim());
            } catch (NumberFormatException ignored) {
                // falls through to the error below
            }
        }
        throw unexpectedValue("long");
    }

    @Override
    public float decodeFloat() {
        return (float) decodeDouble();
    }

    @Override
    public double decodeDouble() {
        Object v = this.value;
        double result;
        if (v instanceof Number) {
            // Strings such as "NaN" or "Infinity" also parse, so the check below covers them as
            // well as numbers.
            result = ((Number) v).doubleValue();
        } else if (v instanceof String) {
            try {
                result = Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                throw unexpectedValue("double");
            }
        } else {
            throw unexpectedValue("double");
        }
        if (!this.json.settings.allowSpecialFloatingPointValues && (Double.isNaN(result) || Double.isInfinite(result))) {
            throw new InvalidArgumentException("Unexpected special floating-point value " + result
                    + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification.");
        }
        return result;
    }

    /** Numbers and booleans are read as text only in lenient mode. */
    @Override
    public String decodeString() {
        Object v = this.value;
        if (v instanceof String) {
            return (String) v;
        }
        // In lenient mode 5 reads as "5" and true as "true". JSON null never reads as a string.
        if ((v instanceof Number || v instanceof Boolean) && this.json.settings.isLenient) {
            return String.valueOf(v);
        }
        throw unexpectedValue("string");
    }

    @Override
    public int decodeEnum(Reader2 descriptor) {
        // Enums are read by name through decodeString, so lenient reading applies to them too.
        String name = decodeString();
        int index = descriptor.indexOf(name);
        if (index == -3) {
            throw new InvalidArgumentException(descriptor.getSummary() + " does not contain element with name '" + name + "'");
        }
        return index;
    }

    @Override
    public boolean decodeNotNullMark() {
        return this.value != null && this.value != JSONObject.NULL;
    }

    @Override
    public Object decodeNull() {
        return null;
    }

    @Override
    public Object decodeSerializableValue(KSerializer serializer) {
        return serializer.deserialize(this);
    }

    private InvalidArgumentException unexpectedValue(String expected) {
        // JSON null shows as the word null in the message.
        Object v = this.value == JSONObject.NULL ? "null" : this.value;
        return new InvalidArgumentException("Expected " + expected + " literal but '" + v + "' was found");
    }

    private InvalidArgumentException unexpected(String expected, Reader2 descriptor) {
        // Names the kind of value found, such as JSONArray, rather than printing the whole value.
        String found = this.value == null || this.value == JSONObject.NULL ? "null" : this.value.getClass().getSimpleName();
        return new InvalidArgumentException("Expected " + expected + " as the serialized body of " + descriptor.getSummary() + ", but had " + found);
    }
}
