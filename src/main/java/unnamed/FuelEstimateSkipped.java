package unnamed;

/**
 * The first full tank after a partial one: the distance since the previous full tank is unknown,
 * so nothing is measured.
 */
public final class FuelEstimateSkipped extends ZeroIndexBase {
    public static final FuelEstimateSkipped INSTANCE = new FuelEstimateSkipped();

    private FuelEstimateSkipped() {
    }

    @Override
    public final String toString() {
        return "Skipped";
    }
}
