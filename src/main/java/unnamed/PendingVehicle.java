package unnamed;

/**
 * A vehicle the connection recognised (from the VIN, say) while another is chosen; applied when
 * the user picks a vehicle of another family, dropped when the family matches.
 */
public final class PendingVehicle {
    public final CarModel vehicle;
    /** What recognised it, kept for the log ("VIN", "varredura"). */
    public final String source;

    public PendingVehicle(CarModel vehicle, String source) {
        this.vehicle = vehicle;
        this.source = source;
    }
}
