/*
 * Holds unknown protobuf-style fields as parallel tag and value arrays whose first count entries
 * are live. writeTo emits each entry through the CodedOutput held by the HandlerHolder, choosing
 * the encoding from the wire type in the tag's low three bits. getSerializedSize sizes entries by
 * the same rule and caches the total in memoizedSize. Group entries (wire type 3) hold a nested
 * UnknownFields, and both methods recurse into it. equals and hashCode look only at the live
 * entries.
 */
package unnamed;

public final class UnknownFields {
    public final void writeTo(HandlerHolder handlerContainer) throws ProtocolException {
        if (this.count != 0) {
            for (int i = 0; i < this.count; i++) {
                int tag = this.tags[i];
                Object value = this.values[i];

                // Example: tag 26 gives wire type 26 & 7 = 2 and field number 26 >>> 3 = 3.
                int wireType = tag & 7;
                int fieldNumber = tag >>> 3;

                // Wire type 0 needs a Long written as a varint, 1 a Long as eight fixed bytes, 2 a
                // ByteString, and 5 an Integer as four fixed bytes; a value of any other class
                // fails the cast.
                if (wireType == 0) {
                    long longValue = ((Long) value).longValue();
                    CodedOutput codedOutput = (CodedOutput) handlerContainer.output;
                    codedOutput.writeUInt64(fieldNumber, longValue);
                } else if (wireType == 1) {
                    long longValue = ((Long) value).longValue();
                    CodedOutput codedOutput = (CodedOutput) handlerContainer.output;
                    codedOutput.writeFixed64(fieldNumber, longValue);
                } else if (wireType == 2) {
                    ByteString byteString = (ByteString) value;
                    CodedOutput codedOutput = (CodedOutput) handlerContainer.output;
                    codedOutput.writeBytes(fieldNumber, byteString);
                } else if (wireType == 3) {
                    CodedOutput codedOutput = (CodedOutput) handlerContainer.output;
                    // The group is framed by a start tag (3) and an end tag (4) with the same
                    // field number, and the nested fields must be written between them on the same
                    // output.
                    codedOutput.writeTag(fieldNumber, 3);
                    ((UnknownFields) value).writeTo(handlerContainer);
                    codedOutput.writeTag(fieldNumber, 4);
                } else if (wireType == 5) {
                    int intValue = ((Integer) value).intValue();
                    CodedOutput codedOutput = (CodedOutput) handlerContainer.output;
                    codedOutput.writeFixed32(fieldNumber, intValue);
                } else {
                    // Wire types 4, 6 and 7 end the write with an unchecked exception wrapping a
                    // ProtocolException.
                    throw new RuntimeException(new ProtocolException());
                }
            }
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof UnknownFields)) {
            return false;
        }

        UnknownFields unknownFields = (UnknownFields) obj;

        // Counts must match before the arrays are read; slots past count are ignored, so backing
        // arrays of different lengths can still compare equal.
        int count = this.count;
        if (count != unknownFields.count) {
            return false;
        }

        int[] tags = this.tags;
        int[] otherTags = unknownFields.tags;
        for (int i = 0; i < count; i++) {
            if (tags[i] != otherTags[i]) {
                return false;
            }
        }

        Object[] values = this.values;
        Object[] otherValues = unknownFields.values;
        int valueCount = this.count;
        for (int i = 0; i < valueCount; i++) {
            // Long and Integer values compare numerically, and nested groups recurse into this
            // equals.
            if (!values[i].equals(otherValues[i])) {
                return false;
            }
        }

        return true;
    }

    public final int hashCode() {
        int count = this.count;
        // Example: count 0 gives 527 * 31 = 16337, plus 17 from the empty tag loop is 16354, times
        // 31 is 506974, plus 17 from the empty value loop gives 506991.
        int result = (count + 527) * 31;

        int tagsHash = 17;
        int[] tags = this.tags;
        for (int i = 0; i < count; i++) {
            tagsHash = (tagsHash * 31) + tags[i];
        }

        int combined = (result + tagsHash) * 31;
        Object[] values = this.values;
        int valueCount = this.count;
        int valuesHash = 17;
        for (int i = 0; i < valueCount; i++) {
            valuesHash = (valuesHash * 31) + values[i].hashCode();
        }

        return combined + valuesHash;
    }

    /**
     * Number of live entries; tags and values may be longer than this.
     */
    public int count;
    // Each tag is (fieldNumber << 3) | wireType.
    public int[] tags;
    public Object[] values;
    public boolean mutable;

    /**
     * Shared empty, non-mutable instance with zero entries.
     */
    public static final UnknownFields DEFAULT_INSTANCE = new UnknownFields(0, new int[0], new Object[0], false);

    public UnknownFields(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    /**
     * -1 marks the size as not yet computed; getSerializedSize fills it on its first call and
     * returns it unchanged afterwards.
     */
    public int memoizedSize = -1;

    public final int getSerializedSize() {
        long longValue;
        int valueSize;
        int tagSize;
        int size = this.memoizedSize;
        if (size == -1) {
            int count = this.count;
            int total = 0;
            for (int i = 0; i < count; i = i + 1) {
                int tag = this.tags[i];
                Object obj = this.values[i];
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                if (wireType == 0) {
                    longValue = ((Long) obj).longValue();
                    // Clearing the wire-type bits never changes a varint's byte count, so each tag
                    // is sized from the field number alone; field 16 gives 128, a two-byte varint.
                    tagSize = CodedOutput.varint32Size(fieldNumber << 3);
                    valueSize = CodedOutput.varint64Size(longValue);
                } else if (wireType == 1) {
                    ((Long) obj).longValue();
                    // Fixed64 costs its tag plus 8 bytes; the Long is unboxed only so that a value
                    // of the wrong class fails the cast, as it would in writeTo.
                    total = CodedOutput.varint32Size(fieldNumber << 3) + 8 + total;
                    continue;
                } else if (wireType == 2) {
                    ByteString byteString = (ByteString) obj;
                    int fieldTagSize = CodedOutput.varint32Size(fieldNumber << 3);
                    int length = byteString.size();
                    total = CommonUtils.hashFourInts(length, length, fieldTagSize, total);
                    continue;
                } else if (wireType != 3) {
                    if (wireType != 5) {
                        throw new IllegalStateException(new ProtocolException());
                    }
                    ((Integer) obj).intValue();
                    // Fixed32 costs its tag plus 4 bytes.
                    total = CodedOutput.varint32Size(fieldNumber << 3) + 4 + total;
                    continue;
                } else {
                    int groupTagSize = CodedOutput.varint32Size(fieldNumber << 3);
                    // A group pays its tag twice, for the start and end markers, plus the nested
                    // size, which the nested instance caches in turn.
                    tagSize = groupTagSize + groupTagSize;
                    valueSize = ((UnknownFields) obj).getSerializedSize();
                }
                total = valueSize + tagSize + total;
            }
            this.memoizedSize = total;
            return total;
        }
        return size;
    }
}
