package unnamed;

/**
 * The first count slots of an array, as walked by ArrayIterator's third mode, which counts its
 * position down from count while reading the slots from the start.
 */
public final class ReverseList {
    public final Object[] elements;
    public final int count;

    public ReverseList(Object[] elements, int count) {
        AppHelper.checkNotNullParameter(elements, "elements");
        this.elements = elements;
        this.count = count;
    }
}
