/*
 * A single shared instance writes a TimeRange's start and end into an EncoderContext under two
 * field descriptors that are built once, when the class loads. The descriptors are named startMs
 * and endMs and carry protobuf tags 1 and 2.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

/**
 * Encodes a {@link TimeRange} as its start and end times in milliseconds.
 */
public final class TimeRangeEncoder implements ObjectEncoder {
  public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();

  public static final FieldDescriptor startMsDescriptor;
  public static final FieldDescriptor endMsDescriptor;

  // Each descriptor carries its protobuf tag as a property.
  static {
    ProtobufTag startTag = new ProtobufTag(1);
    HashMap startProperties = new HashMap<>();
    startProperties.put(ProtobufTag.class, startTag);
    // The property map is copied and then wrapped unmodifiable, so the descriptor's properties
    // can't be changed through startProperties or the descriptor afterwards.
    startMsDescriptor = new FieldDescriptor("startMs", Collections.unmodifiableMap(new HashMap<>(startProperties)));
    ProtobufTag endTag = new ProtobufTag(2);
    HashMap endProperties = new HashMap<>();
    endProperties.put(ProtobufTag.class, endTag);
    endMsDescriptor = new FieldDescriptor("endMs", Collections.unmodifiableMap(new HashMap<>(endProperties)));
  }

    @Override
    public void encode(Object object, Object context) throws IOException {
        // A non-TimeRange object or a context that isn't an EncoderContext throws
        // ClassCastException before anything is written.
        TimeRange range = (TimeRange) object;
        EncoderContext encoderContext = (EncoderContext) context;
        long startMs = range.start;
        // The start is written before the end, matching tags 1 and 2.
        encoderContext.add(startMsDescriptor, startMs);
        encoderContext.add(endMsDescriptor, range.end);
    }
}
