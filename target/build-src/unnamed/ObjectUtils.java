package unnamed;

import java.util.Objects;

public abstract class ObjectUtils {
    public static boolean areEqual(final Object a, final Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Hashes the elements with Arrays.hashCode; no arguments gives 1.
     */
    public static int hashAll(final Object... values) {
        return Objects.hash(values);
    }
}
