/*
 * Value type for a rejected refuel, holding the problem and two optional numbers. equals compares
 * the problem by reference and the two Doubles null-safely. hashCode and toString follow the same
 * three fields.
 */
package unnamed;

public final class RefuelRejected extends ObdHelper {
    public final RefuelProblem problem;
    public final Double realLiters;
    public final Double ratio;

    public RefuelRejected(RefuelProblem problem, Double realLiters, Double ratio) {
        super(12);
        this.problem = problem;
        this.realLiters = realLiters;
        this.ratio = ratio;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RefuelRejected)) {
            return false;
        }
        RefuelRejected other = (RefuelRejected) o;
        RefuelProblem problem = other.problem;
        // The problem is compared with != rather than equals, so two results match only when they
        // share the same problem instance.
        if (this.problem != problem) {
            return false;
        }
        if (!AppHelper.areEqual(realLiters, other.realLiters)) {
            return false;
        }
        if (!AppHelper.areEqual(ratio, other.ratio)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // problem must be non-null here, while null Doubles add 0. The hash is (problem * 31 +
        // realLiters) * 31 + ratio.
        int result = problem.hashCode() * 31;
        Double realLiters = this.realLiters;
        int partial = (result + (realLiters == null ? 0 : realLiters.hashCode())) * 31;
        Double ratio = this.ratio;
        return partial + (ratio != null ? ratio.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Rejected(problem=" + problem + ", realLiters=" + realLiters + ", ratio=" + ratio + ")";
    }
}
