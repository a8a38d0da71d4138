package unnamed;

/**
 * An arithmetic progression of ints from start towards end, inclusive, by step (IntRange is the
 * step-1 case). end is stored as the last value the progression actually reaches, so 1..10 step 4
 * keeps end 9 and iteration can stop on an exact match instead of overshooting.
 */
public class IndexRange implements Iterable<Integer> {
    public final int start;
    public final int end;
    public final int step;

    public IndexRange(int start, int end, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // -MIN_VALUE overflows, so a descending walk by it could not be undone.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.start = start;
        this.end = lastElement(start, end, step);
        this.step = step;
    }

    /**
     * Works in long so that spans near the int limits (e.g. MIN_VALUE..MAX_VALUE) do not wrap.
     */
    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            if (start >= end) {
                return end;
            }
            return (int) (end - Math.floorMod((long) end - start, (long) step));
        }
        if (start <= end) {
            return end;
        }
        return (int) (end + Math.floorMod((long) start - end, (long) -step));
    }

    @Override
    public IndexIterator iterator() {
        return new IndexIterator(start, end, step);
    }
}
