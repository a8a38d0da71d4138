package unnamed;

import java.io.Serializable;

/** Caixa mutável para um único float. */
public final class FloatBox implements Serializable {
    /**
     * A plain public field with no synchronization; toString prints just the number.
     */
    public float value;
    @Override public final String toString() { return String.valueOf(value); }
}
