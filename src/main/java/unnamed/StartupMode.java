package unnamed;

/** What the app does when the car's power comes on (boot or Bluetooth connect). */
public enum StartupMode {
    OFF("Não fazer nada"),
    CONNECT("Só conectar (em segundo plano)"),
    OPEN("Abrir o painel");

    // Portuguese source text; callers translate it.
    public final String label;

    StartupMode(String label) {
        this.label = label;
    }
}
