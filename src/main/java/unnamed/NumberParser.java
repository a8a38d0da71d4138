package unnamed;

/**
 * Kotlin's JVM string-to-number conversions. Not final: NumberParsing (the integer parsers)
 * extends it, as Kotlin's StringsKt parts do.
 */
public abstract class NumberParser {
    /**
     * Null for anything Double.parseDouble rejects. Surrounding control characters and spaces are
     * allowed, and so are "NaN", "Infinity", hex floats and a d/f suffix, as in Kotlin.
     */
    public static Double toDoubleOrNull(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
