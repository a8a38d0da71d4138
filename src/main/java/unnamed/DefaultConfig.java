/*
 * Singleton whose equality and hash never depend on instance state: any two DefaultConfig objects
 * compare by the same fixed test and share one hash.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultConfig {
    public static final DefaultConfig instance = new DefaultConfig();

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DefaultConfig)) {
            return false;
        }
        ((DefaultConfig) o).getClass();
        // Each comparison is between two nulls, so the result is the same for every pair of
        // DefaultConfig objects.
        return SupportUtils.nullSafeEquals(null, null) && SupportUtils.nullSafeEquals(null, null) && SupportUtils.nullSafeEquals(null, null) && SupportUtils.nullSafeEquals(null, null) && SupportUtils.nullSafeEquals(null, null);
    }

    @Override
    public final int hashCode() {
        // The nine slots are fixed FALSE and null values, so every instance returns the same hash,
        // which matches the fixed equals.
        Object[] values = new Object[9];
        Boolean falseValue = Boolean.FALSE;
        values[0] = falseValue;
        values[1] = falseValue;
        values[2] = null;
        values[3] = falseValue;
        values[4] = falseValue;
        values[5] = null;
        values[6] = null;
        values[7] = null;
        values[8] = null;
        return Arrays.hashCode(values);
    }
}
