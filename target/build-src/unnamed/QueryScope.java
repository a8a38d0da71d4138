package unnamed;

/**
 * Query scopes: VIN, MODULES, or NONE for neither.
 */
public enum QueryScope {
    VIN,
    MODULES,
    NONE
}
