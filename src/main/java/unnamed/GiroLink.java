package unnamed;

/**
 * Receives the value typed or picked for one field of a dashboard widget and writes it back into
 * the grid. kind selects the field: 0 text, 1 secondary icon, 2 "on" text, 3 decimals, 4 unit,
 * 5 icon, 6 min and max ("40 120"), 7 label. Blank text clears the field (null = the default).
 */
public final class GiroLink implements ValueConsumer {
    // WidgetSpec.copy keeps a field from the source when its mask bit is set; all bits set keeps
    // everything, so each kind clears only the bit of the field it replaces.
    private static final int KEEP_ALL = -1;
    private static final int KEEP_ALL2 = 0x1FF;
    private static final int LABEL = 64, UNIT = 128, MIN = 256, MAX = 512, DECIMALS = 1024;
    private static final int ON_TEXT = 16384, SECONDARY_ICON = 262144, TEXT = 8388608, ICON = 16777216;

    public final WidgetGridView grid;
    public final int position;
    public final WidgetSpec spec;
    public final int kind;

    public GiroLink(WidgetGridView grid, int position, WidgetSpec spec, int kind) {
        this.grid = grid;
        this.position = position;
        this.spec = spec;
        this.kind = kind;
    }

    @Override
    public Object accept(Object value) {
        String raw = value == null ? null : TextUtils2.trim(value.toString()).toString();
        String text = raw == null || raw.isEmpty() ? null : raw;
        WidgetSpec updated;
        switch (this.kind) {
            case 0:
                updated = copy(TEXT, null, null, null, null, null, null, text, null, null);
                break;
            case 1:
                updated = copy(SECONDARY_ICON, null, null, null, null, null, null, null, text, null);
                break;
            case 2:
                updated = copy(ON_TEXT, null, null, null, null, null, text, null, null, null);
                break;
            case 3: {
                Integer decimals = text == null ? null : NumberParsing.parseIntDecimal(text);
                if (text != null && (decimals == null || decimals < 0)) {
                    return kotlin.Unit.INSTANCE;
                }
                updated = copy(DECIMALS, null, null, null, null, decimals, null, null, null, null);
                break;
            }
            case 4:
                updated = copy(UNIT, null, text, null, null, null, null, null, null, null);
                break;
            case 5:
                updated = copy(ICON, null, null, null, null, null, null, null, null, text);
                break;
            case 6: {
                Double min = null;
                Double max = null;
                if (text != null) {
                    String[] parts = text.replace(',', '.').split("\\s+");
                    // Anything but exactly two numbers leaves the range as it was
                    if (parts.length != 2) {
                        return kotlin.Unit.INSTANCE;
                    }
                    min = NumberParser.toDoubleOrNull(parts[0]);
                    max = NumberParser.toDoubleOrNull(parts[1]);
                    if (min == null || max == null || !(min < max)) {
                        return kotlin.Unit.INSTANCE;
                    }
                }
                updated = copy(MIN | MAX, null, null, min, max, null, null, null, null, null);
                break;
            }
            case 7:
                updated = copy(LABEL, text, null, null, null, null, null, null, null, null);
                break;
            default:
                throw new IllegalStateException("GiroLink kind " + this.kind);
        }
        this.grid.replaceWidget(this.position, updated);
        return kotlin.Unit.INSTANCE;
    }

    private WidgetSpec copy(int replaced, String label, String unit, Double min, Double max, Integer decimals, String onText,
            String text, String secondaryIcon, String icon) {
        return WidgetSpec.copy(this.spec, null, null, 0, 0, 0, 0, label, unit, min, max, decimals, null, null, onText, null,
                null, secondaryIcon, null, null, false, false, text, icon, null, null, null, null, null, null,
                KEEP_ALL & ~replaced, KEEP_ALL2);
    }
}
