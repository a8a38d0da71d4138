package unnamed;

/** Padrões de texto fixos. */
public abstract class ModelPatterns {
    /** Reconhece textos no formato "(C-14)*&lt;número&gt;". */
    public static final RegexPattern MODEL_PATTERN =
        new RegexPattern("^\\(C-14\\)\\*[0-9.]+$");
}
