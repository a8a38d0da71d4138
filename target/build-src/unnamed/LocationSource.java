package unnamed;

/**
 * Source choices; label is the text shown for each one.
 */
public enum LocationSource {
    OBD("OBD (velocímetro do carro)"),
    GPS("GPS"),
    AUTO("Automático (GPS com sinal, senão OBD)");
    public final String label;

    LocationSource(String str) {
        this.label = str;
    }
}
