/*
 * Holds two arrays of length paramsSize, one slot per parameter for a value and one for its
 * ValueBuilder.
 */
package unnamed;

public final class ArrayBuffer {

    public final Object[] values;
    public final ValueBuilder[] builders;

    public ArrayBuffer(int paramsSize, Resolver2 context) {
        values = new Object[paramsSize];
        builders = new ValueBuilder[paramsSize];
    }
}
