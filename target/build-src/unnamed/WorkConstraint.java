package unnamed;

/**
 * Three constraint kinds. Their declaration order fixes their ordinal values.
 */
public enum WorkConstraint {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
