package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's top-level screens, in navigation-bar order. CarProfileManager.openScreen maps the
 * ordinal to an activity, so the order must not change. label is the VehicleIcons icon drawn on
 * the tile; description is the Portuguese text read out by accessibility and long-press.
 */
public enum Screen {
    DASH("gauge", "Painel de instrumentos"),
    ECONOMY("fuel", "Consumo"),
    CLIMA("ac", "Climatização"),
    PERFORMANCE("turbo", "Desempenho"),
    DIAGNOSTICS("obd_adapter", "Diagnóstico"),
    SERVICE("wrench", "Revisões"),
    // Has no activity of its own: its tile opens the custom-screens picker
    MINE("screens", "Minhas telas");

    /** Kotlin's EnumEntries: a fixed, read-only view of values(). */
    public static final List entries = Collections.unmodifiableList(Arrays.asList(values()));

    public final String label;
    public final String description;

    Screen(String label, String description) {
        this.label = label;
        this.description = description;
    }
}
