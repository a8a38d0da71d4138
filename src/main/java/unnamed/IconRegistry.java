package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Icons drawn from path data (IconEntry) instead of VehicleIcons' built-in shapes, by name. A
 * name found here wins over the built-in shape of the same name. No path-data icons ship with
 * this build, so every name falls through to the built-in shapes; the map is read-only and safe
 * to read from any thread.
 */
public final class IconRegistry {
    private static final Map icons = Collections.emptyMap();

    public static Map getIcons() {
        return icons;
    }
}
