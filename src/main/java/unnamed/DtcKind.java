package unnamed;

/**
 * Where a trouble code came from: modes 03, 07 and 0A of the engine ECU, or a module's own
 * stored-code read. label is the Portuguese word that Strings.translate turns into English.
 */
public enum DtcKind {
    STORED("gravada"),
    PENDING("pendente"),
    PERMANENT("permanente"),
    MODULE("registrada");

    public final String label;

    DtcKind(String label) {
        this.label = label;
    }
}
