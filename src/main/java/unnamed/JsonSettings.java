package unnamed;

/**
 * Settings of a {@link JsonFormat}. The builder lambdas passed to JsonFormat.create set the
 * fields; the format keeps the instance and never changes it afterwards.
 */
public final class JsonSettings {
    /** Write optional elements that equal their defaults. */
    public boolean encodeDefaults;
    /** Skip object keys that name no element, instead of failing. */
    public boolean ignoreUnknownKeys;
    /** Accept quoted numbers and booleans and unquoted strings. */
    public boolean isLenient;
    /** Line breaks and indentation in the written text. */
    public boolean prettyPrint;
    public String prettyPrintIndent = "    ";
    /** Write null elements; when false they are left out. */
    public boolean explicitNulls = true;
    /** Accept NaN and infinities, which JSON itself has no literal for. */
    public boolean allowSpecialFloatingPointValues;
}
