package unnamed;

import java.util.List;

/**
 * Words found in the names of OBD adapters. A shared log keeps Bluetooth names that contain one
 * (they help support), and masks any other name, which may be a person's phone or headset.
 */
public final class KnownDevices {
    /** Lower case, matched as substrings of the lower-cased device name. */
    public static final List keywords = ArrayUtils.listOf(new String[]{"obd", "elm", "vlink", "v-link", "vgate", "icar", "veepeak", "konnwei", "kiwi", "carista", "obdlink"});

    private KnownDevices() {
    }
}
