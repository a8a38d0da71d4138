package unnamed;

/** Formula shapes of fuel-level PIDs. */
public final class FuelFormulas {
    /**
     * A fuel level given in percent of the raw byte, with spaces removed: "A*100/255",
     * "(A*100)/255", "100*A/255" or "A/2.55". Only these are rescaled to litres from the tank size.
     */
    public static final RegexPattern percentPattern =
            new RegexPattern("\\(?[A-Z]\\*100\\)?/255|100\\*[A-Z]/255|[A-Z]/2\\.55");
}
