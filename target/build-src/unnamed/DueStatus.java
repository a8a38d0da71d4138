package unnamed;

/** Estado de vencimento. */
public enum DueStatus {
    /** Dentro do prazo seguro — nada a alertar. */
    OK,
    /** Faltando pouco para vencer. */
    SOON,
    /** Passou do prazo. */
    DUE
}
