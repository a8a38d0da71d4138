/*
 * Serializes either a list of elements or a map with String keys, chosen by kind: 0 for lists and
 * 1 for maps, with any other constructor value turned into 0. The constructor fixes the element
 * serializer and a matching descriptor, and every other method branches on kind to pick the
 * collection type, iterator and size. serialize opens a collection on the encoder, writes each
 * element or key/value pair with a running index, then ends the structure. deserialize reads
 * indices from the decoder until -1 and fills a fresh ArrayList or LinkedHashMap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CollectionSerializer implements KSerializer {
    public final KSerializer elementSerializer;
    /**
     * Fixed after construction; the casts in getDescriptor require it to match the descriptor
     * built here.
     */
    public int kind;
    public final Reader2 descriptor;

    public CollectionSerializer(KSerializer serializer, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.elementSerializer = serializer;
                PrimitiveDescriptor primitiveDescriptor = StringSerializer.descriptor;
                // Map keys always use the string descriptor; only values use the supplied
                // serializer.
                this.descriptor = new KeyValueDescriptor(primitiveDescriptor, serializer.getDescriptor());
                return;
            default:
                AppHelper.checkNotNullParameter(serializer, "element");
                this.kind = 0;
                this.elementSerializer = serializer;
                Reader2 elementDescriptor = serializer.getDescriptor();
                AppHelper.checkNotNullParameter(elementDescriptor, "elementDesc");
                this.descriptor = new ListDescriptor(elementDescriptor);
                return;
        }
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        switch (this.kind) {
            case 0:
                // The element count is taken up front, and the iterator is pulled exactly that
                // many times.
                int iSizeOf = sizeOf(obj);
                Reader2 serialDescriptor = getDescriptor();
                AppHelper.checkNotNullParameter(serialDescriptor, "descriptor");
                Encoder encoderBeginCollection = encoder.beginCollection(serialDescriptor);
                Iterator itEntryIterator = entryIterator(obj);
                for (int i = 0; i < iSizeOf; i++) {
                    encoderBeginCollection.encodeSerializableElement(getDescriptor(), i, this.elementSerializer, itEntryIterator.next());
                }
                encoderBeginCollection.endStructure(serialDescriptor);
                return;
            default:
                sizeOf(obj);
                KeyValueDescriptor keyValueDescriptor = (KeyValueDescriptor) this.descriptor;
                AppHelper.checkNotNullParameter(keyValueDescriptor, "descriptor");
                Encoder encoderBeginCollection2 = encoder.beginCollection(keyValueDescriptor);
                // Pairs are written in the map's iteration order until the entry iterator runs
                // out.
                Iterator itEntryIterator2 = entryIterator(obj);
                int i2 = 0;
                // Keys and values take alternating element indices.
                while (itEntryIterator2.hasNext()) {
                    Map.Entry entry = (Map.Entry) itEntryIterator2.next();
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    // Entries a=1, b=2 write key a at 0, value 1 at 1, key b at 2 and value 2 at
                    // 3.
                    int i3 = i2 + 1;
                    encoderBeginCollection2.encodeSerializableElement(keyValueDescriptor, i2, StringSerializer.INSTANCE, key);
                    encoderBeginCollection2.encodeSerializableElement(keyValueDescriptor, i3, this.elementSerializer, value);
                    i2 += 2;
                }
                encoderBeginCollection2.endStructure(keyValueDescriptor);
                return;
        }
    }

    @Override
    public final Reader2 getDescriptor() {
        switch (this.kind) {
            case 0:
                return (ListDescriptor) this.descriptor;
            default:
                return (KeyValueDescriptor) this.descriptor;
        }
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Object result;
        int size;
        switch (this.kind) {
            case 0:
                ArrayList arrayList2 = new ArrayList();
                // Both collections start empty, so size is 0 and each decoded index is used as is.
                size = arrayList2.size();
                result = arrayList2;
                break;
            default:
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                size = linkedHashMap.size() * 2;
                result = linkedHashMap;
                break;
        }
        Decoder compositeDecoderBeginStructure = decoder.beginStructure(getDescriptor());
        while (true) {
            int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(getDescriptor());
            // The decoder returns -1 once no elements remain.
            if (iDecodeElementIndex != -1) {
                int i = size + iDecodeElementIndex;
                switch (this.kind) {
                    case 0:
                        Object objDecodeSerializableElement = compositeDecoderBeginStructure.decodeSerializableElement(getDescriptor(), i, this.elementSerializer, null);

                        // Index i is an insertion position, so the decoder must yield indices no
                        // greater than the list's current size; otherwise add throws
                        // IndexOutOfBoundsException.
                        AppHelper.checkNotNullParameter((ArrayList) result, "<this>");
                        ((ArrayList) result).add(i, objDecodeSerializableElement);
                        break;
                    default:
                        AppHelper.checkNotNullParameter((Map) result, "builder");
                        KeyValueDescriptor keyValueDescriptor = (KeyValueDescriptor) this.descriptor;
                        Object objDecodeSerializableElement2 = compositeDecoderBeginStructure.decodeSerializableElement(keyValueDescriptor, i, StringSerializer.INSTANCE, null);
                        int iDecodeElementIndex2 = compositeDecoderBeginStructure.decodeElementIndex(keyValueDescriptor);
                        // The value index must be the key index plus one: a key at 4 requires its
                        // value at 5, else IllegalArgumentException.
                        if (iDecodeElementIndex2 != i + 1) {
                            String message = CommonUtils.concatMixed(i, iDecodeElementIndex2, "Value must follow key in a map, index for key: ", ", returned index for value: ");
                            throw new IllegalArgumentException(message);
                        }
                        ((Map) result).put(objDecodeSerializableElement2, (!((Map) result).containsKey(objDecodeSerializableElement2) || (this.elementSerializer.getDescriptor().getState() instanceof PrimitiveKind) ? compositeDecoderBeginStructure.decodeSerializableElement(keyValueDescriptor, iDecodeElementIndex2, this.elementSerializer, null) : compositeDecoderBeginStructure.decodeSerializableElement(keyValueDescriptor, iDecodeElementIndex2, this.elementSerializer, AppHelper.getValueOrThrow((Map) result, objDecodeSerializableElement2))));
                        // For a repeated key whose value kind is not a PrimitiveKind, the stored
                        // value is passed to the decoder as the previous value; other values are
                        // decoded fresh, and put replaces any earlier entry.
                        break;
                }
            } else {
                // The structure is closed before the built collection is returned.
                compositeDecoderBeginStructure.endStructure(getDescriptor());
                switch (this.kind) {
                    case 0:
                        AppHelper.checkNotNullParameter((ArrayList) result, "<this>");
                        break;
                    default:
                        AppHelper.checkNotNullParameter((Map) result, "<this>");
                        break;
                }
                return result;
            }
        }
    }

    /**
     * For maps the iterator yields Map.Entry objects, which serialize splits into key and value.
     */
    public final Iterator entryIterator(Object obj) {
        switch (this.kind) {
            case 0:
                Collection collection = (Collection) obj;
                AppHelper.checkNotNullParameter(collection, "<this>");
                return collection.iterator();
            default:
                Map map = (Map) obj;
                AppHelper.checkNotNullParameter(map, "<this>");
                return map.entrySet().iterator();
        }
    }

    public final int sizeOf(Object obj) {
        switch (this.kind) {
            case 0:
                Collection collection = (Collection) obj;
                AppHelper.checkNotNullParameter(collection, "<this>");
                return collection.size();
            default:
                Map map = (Map) obj;
                AppHelper.checkNotNullParameter(map, "<this>");
                return map.size();
        }
    }
}
