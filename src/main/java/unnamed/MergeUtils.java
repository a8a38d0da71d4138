package unnamed;

import java.util.Arrays;

/**
 * Merging helpers of the message runtime.
 */
public final class MergeUtils {
    /**
     * Appends other's unknown fields to message's, in order; a merge never changes other.
     */
    public static void mergeUnknownFields(Object message, Object other) {
        GeneratedMessage target = (GeneratedMessage) message;
        UnknownFields first = target.unknownFields;
        UnknownFields second = ((GeneratedMessage) other).unknownFields;
        if (second.count == 0) {
            return;
        }
        int count = first.count + second.count;
        int[] tags = Arrays.copyOf(first.tags, count);
        System.arraycopy(second.tags, 0, tags, first.count, second.count);
        Object[] values = Arrays.copyOf(first.values, count);
        System.arraycopy(second.values, 0, values, first.count, second.count);
        target.unknownFields = new UnknownFields(count, tags, values, true);
    }
}
