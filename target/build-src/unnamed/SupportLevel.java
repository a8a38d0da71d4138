package unnamed;

/**
 * Code handling this enum must cover SILENT separately from UNSUPPORTED.
 */
public enum SupportLevel {
    SUPPORTED,
    UNSUPPORTED,
    SILENT;
}
