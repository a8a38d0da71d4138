/*
 * Encodes a Map.Entry as its key and then its value, under the key and value field descriptors,
 * when kind is 1. Every other kind throws an AppRuntimeException naming the object's class.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
	/**
	 * Selects the behaviour of encode; only 1 encodes anything.
	 */
	public final int kind;

	public MapEntryEncoder(int i) {
		this.kind = i;
	}

	@Override // unnamed.ValueEncoder
	public final void encode(Object obj, Object obj2) throws IOException {
		switch (this.kind) {
			case 0:
				throw new AppRuntimeException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
			case 1:
				Map.Entry entry = (Map.Entry) obj;
				// obj2 must be the EncoderContext receiving the two fields.
				EncoderContext encoderContext = (EncoderContext) obj2;
				Object key = entry.getKey();
				encoderContext.add(ProtoWriter.KEY_FIELD_DESCRIPTOR, key);
				encoderContext.add(ProtoWriter.VALUE_FIELD_DESCRIPTOR, entry.getValue());
				return;
			default:
				throw new AppRuntimeException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
		}
	}
}
