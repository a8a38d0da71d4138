package unnamed;

/**
 * Three-way choice; label holds the text shown for each value.
 */
public enum YesNoAuto {
    AUTO("Automático"),
    YES("Sim"),
    NO("Não");

    public final String label;

    private YesNoAuto(String label) {
        this.label = label;
    }
}
