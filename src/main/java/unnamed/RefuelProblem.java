package unnamed;

/** Why a refuel could not correct the consumption factor (DashUtils.estimateFuel). */
public enum RefuelProblem {
    INVALID_LITERS,
    LOW_KM,
    NO_ESTIMATE,
    ABSURD_RATIO
}
