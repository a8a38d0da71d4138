package unnamed;

import java.util.Set;

/**
 * Turns a user PID (typed in or imported) into the definition that is stored and polled.
 */
public final class PidCopier {
    /**
     * OBD services that only read: current data, freeze frame, stored codes, O2 and on-board
     * tests, pending codes, vehicle info, and the manufacturer block reads 21 and 22. Anything
     * else (clearing codes, writing, actuator control) is refused for user PIDs.
     */
    public static final Set readServices = CollectionUtils.setOf(new Integer[]{0x01, 0x02, 0x03, 0x05, 0x06, 0x07, 0x09, 0x21, 0x22});

    /**
     * Services that answer with a whole manufacturer data block, often several CAN frames long.
     */
    public static final Set lookupBig = CollectionUtils.setOf(new Integer[]{0x21, 0x22});

    private PidCopier() {
    }

    /**
     * Files the PID under the custom category (the dashboard picker groups by category) and keeps
     * everything else. A block read with no interval of its own is polled once a second, since
     * polling a multi-frame block every cycle would slow the fast gauges down.
     */
    public static PidDef copy(PidDef pid) {
        AppHelper.checkNotNullParameter(pid, "pid");
        long interval = pid.intervalMs;
        if (interval <= 0L && isBlockRead(pid.request)) {
            interval = 1000L;
        }
        // Every bit but category (2048) and intervalMs (1024) keeps pid's own value.
        return PidDef.copy(pid, null, null, null, null, null, 0.0d, interval, null, null, 28987);
    }

    private static boolean isBlockRead(String request) {
        if (request.length() < 2) {
            return false;
        }
        try {
            return lookupBig.contains(Integer.valueOf(Integer.parseInt(request.substring(0, 2), 16)));
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
