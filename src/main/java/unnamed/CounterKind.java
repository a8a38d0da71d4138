/*
 * Four shared constants, each built with the same argument 19 for the base class, so they differ
 * only by identity.
 */
package unnamed;

public final class CounterKind extends CounterBase {

    public static final CounterKind FIRST = new CounterKind(19);

    public static final CounterKind SECOND = new CounterKind(19);

    public static final CounterKind THIRD = new CounterKind(19);

    public static final CounterKind FOURTH = new CounterKind(19);

    public CounterKind(int i)
    {
        super(i);
    }
}
