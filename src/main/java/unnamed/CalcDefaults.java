package unnamed;

import java.util.Set;

/**
 * Definição da leitura calculada "Reduzida (calculada)" e o conjunto de
 * chaves de séries relacionadas.
 */
public final class CalcDefaults {
    public static int count;

    public static boolean enabled;

    public static long updatedAt;

    public static String lastKey;

    public static final CalcDefaults instance = new CalcDefaults();

    /** Definição da leitura calculada de reduzida. */
    public static final PidDef lowRangeSpec = new PidDef(
        "calc.low_range", "Reduzida (calculada)", "Reduzida",
        null, null, "0", null,
        0.0, 0.0, 0, 0L, "Tração",
        null, null, "MineNia", 112600);

    /**
     * These are the series keys tied to this reading: output rpm and speed.
     */
    public static final Set KEYS =
        CollectionUtils.setOf(new String[]{"pajero.output_rpm", "sae.speed"});

    /**
     * It starts as NaN, and NaN never equals itself, so test it with Double.isNaN rather than ==.
     */
    public static double lastValue = java.lang.Double.NaN;

    /**
     * Cria a leitura da reduzida calculada com o texto traduzido de
     * {@code state} e o instante {@code ts}.
     */
    public static Reading newReading(String state, long ts) {
        String translated = Strings.translate(state);
        return new Reading(
            lowRangeSpec,
            new TextElement(translated),
            null,
            ts,
            false);
    }
}
