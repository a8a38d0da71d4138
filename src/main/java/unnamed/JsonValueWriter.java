/*
 * Writes Java values as JSON through an android.util.JsonWriter wrapped around the given
 * BufferedWriter. writeValue picks a form by checking the value in a fixed order: null, Number,
 * arrays, Collection, Map, exact-class adapters, Enum, then fallbackAdapter, and containers call
 * back into writeValue for each element. Named output goes through writeNamedValue, so field
 * writes and map entries handle nulls the same way.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements EncoderContext, StructuredWriter {
  public final JsonWriter jsonWriter;
  /**
   * Looked up by the value's exact runtime class, so a subclass does not match; each encoder's
   * output is wrapped in a JSON object.
   */
  public final HashMap typeAdapters;
  /**
   * Also keyed by exact class, and consulted only when typeAdapters has no entry; these encoders
   * write their JSON with no surrounding object.
   */
  public final HashMap customAdapters;
  public final MapEntryEncoder fallbackAdapter;
  /**
   * True drops a null field, name included; false writes the name followed by null.
   */
  public final boolean ignoreNullValues;
  public final boolean open;

  public JsonValueWriter(
      BufferedWriter targetWriter,
      HashMap typeAdapters,
      HashMap customAdapters,
      MapEntryEncoder fallbackAdapter,
      boolean ignoreNullValues) {
    open = true;
    jsonWriter = new JsonWriter(targetWriter);
    this.typeAdapters = typeAdapters;
    this.customAdapters = customAdapters;
    this.fallbackAdapter = fallbackAdapter;
    this.ignoreNullValues = ignoreNullValues;
  }

  @Override
  public StructuredWriter writeString(String value) throws IOException {
    ensureActive();
    jsonWriter.value(value);
    return this;
  }

  @Override
  public StructuredWriter writeBoolean(boolean value) throws IOException {
    ensureActive();
    jsonWriter.value(value);
    return this;
  }

  @Override
  public EncoderContext writeLongField(FieldDescriptor fieldDescriptor, long value) throws IOException {
    String fieldName = fieldDescriptor.name;
    ensureActive();
    // JsonWriter needs the name before its value and throws IllegalStateException if no object is
    // open.
    jsonWriter.name(fieldName);
    ensureActive();
    jsonWriter.value(value);
    return this;
  }

  @Override
  public EncoderContext writeObjectField(FieldDescriptor fieldDescriptor, Object value) throws IOException {
    writeNamedValue(value, fieldDescriptor.name);
    return this;
  }

  public JsonValueWriter writeValue(Object value) {
    // Any Throwable, including an IOException from JsonWriter, is rethrown unchanged through
    // sneakyThrow, so callers get it even though this method declares no checked exceptions.
    try {
      if (value == null) {
          jsonWriter.nullValue();
          return this;
      }
      if (value instanceof Number) {
          jsonWriter.value((Number) value);
          return this;
      }
      if (value.getClass().isArray()) {
          if (value instanceof byte[]) {
              byte[] bytes = (byte[]) value;
              ensureActive();
              // Flag 2 is Base64.NO_WRAP, so the string has no line breaks; bytes {1, 2, 3} become
              // "AQID".
              jsonWriter.value(Base64.encodeToString(bytes, 2));
              return this;
          }
          // Each primitive array type has its own loop because none of them can be cast to
          // Object[].
          jsonWriter.beginArray();
          if (value instanceof int[]) {
              for (int i : (int[]) value) {
                  jsonWriter.value(i);
              }
          } else if (value instanceof long[]) {
              for (long j : (long[]) value) {
                  ensureActive();
                  jsonWriter.value(j);
              }
          } else if (value instanceof double[]) {
              for (double d : (double[]) value) {
                  jsonWriter.value(d);
              }
          } else if (value instanceof boolean[]) {
              for (boolean flag : (boolean[]) value) {
                  jsonWriter.value(flag);
              }
          } else if (value instanceof Number[]) {
              for (Object number : (Number[]) value) {
                  writeValue(number);
              }
          } else if (value instanceof float[]) {
              for (float f : (float[]) value) {
                  jsonWriter.value(f);
              }
          } else if (value instanceof short[]) {
              for (short s : (short[]) value) {
                  jsonWriter.value(s);
              }
          } else if (value instanceof char[]) {
              for (char c : (char[]) value) {
                  // A char becomes a one-character string, so {'a', 'b'} is written as ["a", "b"].
                  jsonWriter.value(String.valueOf(c));
              }
          } else {
              // The remaining arrays hold references, such as String[]; each element goes through
              // writeValue, so it follows the same rules.
              for (Object element : (Object[]) value) {
                  writeValue(element);
              }
          }
          jsonWriter.endArray();
          return this;
      }
      if (value instanceof Collection) {
          jsonWriter.beginArray();
          for (Object item : (Collection) value) {
              writeValue(item);
          }
          jsonWriter.endArray();
          return this;
      }
      if (value instanceof Map) {
          jsonWriter.beginObject();
          for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
              Object key = entry.getKey();
              try {
                  writeNamedValue(entry.getValue(), (String) key);
              } catch (ClassCastException e) {
                  throw new AppRuntimeException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
              }
          }
          jsonWriter.endObject();
          return this;
      }
      // The encoder adds fields by calling back into this writer's EncoderContext methods between
      // the braces.
      TypeEncoder objectEncoder = (ObjectEncoder) typeAdapters.get(value.getClass());
      if (objectEncoder != null) {
          jsonWriter.beginObject();
          objectEncoder.encode(value, this);
          jsonWriter.endObject();
          return this;
      }
      TypeEncoder valueEncoder = (ValueEncoder) customAdapters.get(value.getClass());
      if (valueEncoder != null) {
          valueEncoder.encode(value, this);
          return this;
      }
      if (value instanceof Enum) {
          String name = ((Enum<?>) value).name();
          ensureActive();
          jsonWriter.value(name);
          return this;
      }
      // Reached only when no earlier branch matched; it opens an object and passes the value to
      // fallbackAdapter.
      jsonWriter.beginObject();
      fallbackAdapter.encode(value, this);
      throw null;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public JsonValueWriter writeNamedValue(Object value, String name) throws IOException {
    // With ignoreNullValues a null value writes nothing at all; otherwise the name is always
    // written and a null value becomes JSON null.
    if (ignoreNullValues) {
      if (value == null) {
        return this;
      }
      ensureActive();
      jsonWriter.name(name);
      writeValue(value);
      return this;
    }

    ensureActive();
    jsonWriter.name(name);
    if (value == null) {
      jsonWriter.nullValue();
      return this;
    }
    writeValue(value);
    return this;
  }

  public void ensureActive() {
    if (!open) {
      throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so no throws clause is needed, and the
    // erased cast lets the original Throwable propagate.
    throw (T) thrown;
  }
}
