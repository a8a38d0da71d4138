package unnamed;

/**
 * Estados da conexão OBD2, cada um com o texto exibido ao usuário.
 */
public enum ConnectionState {
    IDLE("Desligado"),
    CONNECTING("Conectando…"),
    INITIALIZING("Inicializando adaptador…"),
    WAITING_IGNITION("Aguardando ignição"),
    LIVE("Lendo dados"),
    RETRYING("Sem conexão, tentando de novo");

    /**
     * This is the Portuguese text shown to the user; renaming a constant leaves it unchanged.
     */
    public final String label;

    ConnectionState(String label) {
        this.label = label;
    }
}
