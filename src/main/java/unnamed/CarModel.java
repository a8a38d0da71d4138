package unnamed;

/**
 * The car the app is set up for. The order matters: DashboardStore picks dashboards and profile
 * assets by ordinal and ValueMapper the brand label (4 Toyota, 5 Suzuki, 6 others).
 */
public enum CarModel {
    PAJERO("Pajero Full 3.2", "Pajero Full 3.2 DI-D (2008 em diante)"),
    DAKAR("Pajero Dakar / Sport 3.2", "Pajero Dakar / Sport 3.2 DI-D (2008 em diante)"),
    V6("Pajero Full 3.8 V6", "Pajero Full 3.8 V6 gasolina (2007 em diante)"),
    L200("Mitsubishi L200 Triton 3.2 DI-D (2014 em diante)"),
    PRADO("Toyota Prado 3.0 D-4D diesel (2003–2009)"),
    GRAND_VITARA("Suzuki Grand Vitara"),
    GENERIC("Outro carro (sensores padrão OBD2)");

    public final String displayName;
    // The name lists and messages show; the Pajero models' is longer than the header's displayName.
    public final String listName;

    CarModel(String displayName) {
        this(displayName, displayName);
    }

    CarModel(String displayName, String listName) {
        this.displayName = displayName;
        this.listName = listName;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    /** The name in the user's language, for lists and messages. */
    public final String label() {
        return Strings.translate(this.listName);
    }

    /** The model whose profile and dashboards this car uses; each model is its own family. */
    public final CarModel getFamily() {
        return this;
    }

    /** The Pajero models (the Maintenance "Modelos Pajero" schedules apply to them). */
    public final boolean isPajero() {
        return this == PAJERO || this == DAKAR || this == V6;
    }

    /** Cars with a model-specific profile (extra ECU sensors); GENERIC has only standard OBD2. */
    public final boolean hasProfile() {
        return this != GENERIC;
    }

    /** These ECUs report no fuel rate (PID 5E), so consumption is estimated from MAF or MAP. */
    public final boolean needsFuelEstimate() {
        return this != GENERIC;
    }
}
