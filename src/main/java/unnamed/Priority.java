package unnamed;

/**
 * Delivery priority of a transport context. PriorityMapping stores these as 0, 1 and 2, so the
 * constants must keep their order.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
