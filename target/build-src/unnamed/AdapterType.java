package unnamed;

/**
 * Adapter kinds; ordinals follow the declaration order.
 */
public enum AdapterType {
    ELM327,
    CLONE,
    VGATE,
    STN;

    private AdapterType() {
    }
}
