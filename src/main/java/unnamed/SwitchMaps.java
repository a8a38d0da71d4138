package unnamed;

/**
 * Ordinal-to-case tables for switches over enums. statusCodes maps PidStatus to the status-card
 * border: 1 validated (green), 2 unverified (grey), 3 plausible (amber), 4 invalid (red).
 */
public final class SwitchMaps {
    public static final int[] statusCodes = new int[PidStatus.values().length];

    static {
        statusCodes[PidStatus.VALIDATED.ordinal()] = 1;
        statusCodes[PidStatus.UNVERIFIED.ordinal()] = 2;
        statusCodes[PidStatus.PLAUSIBLE.ordinal()] = 3;
        statusCodes[PidStatus.INVALID.ordinal()] = 4;
    }
}
