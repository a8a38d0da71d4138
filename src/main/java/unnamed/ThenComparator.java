package unnamed;

import java.util.Comparator;

/**
 * Tie-breakers for learn candidates after the score: the kind picks the field, so equal scores
 * still come out in a fixed order (module, block, byte, bit, then plain before inverted).
 */
public final class ThenComparator implements Comparator {
    public final Comparator previous;
    public final int kind;

    public ThenComparator(Comparator previous, int kind) {
        this.previous = previous;
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        int result = this.previous.compare(a, b);
        if (result != 0) {
            return result;
        }
        LearnCandidate first = (LearnCandidate) a;
        LearnCandidate second = (LearnCandidate) b;
        switch (this.kind) {
            case 1:
                return AppHelper.compareNullable(first.module, second.module);
            case 2:
                return AppHelper.compareNullable(first.command, second.command);
            case 3:
                return Integer.compare(first.byteIndex, second.byteIndex);
            case 4:
                return Integer.compare(first.bit, second.bit);
            default:
                return Boolean.compare(first.inverted, second.inverted);
        }
    }
}
