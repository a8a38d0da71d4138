package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The key/value input or output of a work request (booleans, numbers, strings and arrays of them).
 * It is stored in the work database as bytes, so it stays small: at most MAX_DATA_BYTES.
 */
public final class WorkData {
    public static final int MAX_DATA_BYTES = 10 * 1024;
    public static final WorkData EMPTY = new WorkData(new HashMap());

    public final Map values;

    public WorkData(Map values) {
        this.values = Collections.unmodifiableMap(new HashMap(values));
    }

    /** A copy, so that a spec copied from another does not share its instance. */
    public WorkData(WorkData other) {
        this(other != null ? other.values : Collections.EMPTY_MAP);
    }

    public final byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeInt(this.values.size());
            for (Object entry : this.values.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                out.writeUTF((String) e.getKey());
                out.writeObject(e.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Error in WorkData#toByteArray", e);
        }
        byte[] result = bytes.toByteArray();
        if (result.length > MAX_DATA_BYTES) {
            throw new IllegalStateException("Data cannot occupy more than " + MAX_DATA_BYTES + " bytes when serialized");
        }
        return result;
    }

    /** Null or empty bytes (a column never written) read as EMPTY. */
    public static WorkData fromByteArray(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return EMPTY;
        }
        HashMap map = new HashMap();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                String key = in.readUTF();
                map.put(key, in.readObject());
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Error in WorkData#fromByteArray", e);
        }
        return new WorkData(map);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WorkData && WorkData.deepEquals(this.values, ((WorkData) other).values);
    }

    // Arrays compare by content, as two reads of the same bytes must be equal.
    private static boolean deepEquals(Map a, Map b) {
        if (!a.keySet().equals(b.keySet())) {
            return false;
        }
        for (Object key : a.keySet()) {
            if (!java.util.Objects.deepEquals(a.get(key), b.get(key))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.values.keySet().hashCode();
    }

    @Override
    public String toString() {
        return "Data " + this.values;
    }
}
