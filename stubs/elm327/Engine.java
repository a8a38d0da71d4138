/*
 * Stands in for the car behind an ELM327 adapter (a device): a diesel engine ECU (requests to 7E0,
 * or 7DF for OBD, answered from 7E8) and an instrument panel (79E, answered from 7BE). Values come
 * from the clock in a drive cycle: idle 10 s, 0 -> 110 km/h in 10 s, cruise 20 s, brake to 0 in
 * 12 s, repeat. hold/release pin a quantity, setTimeScale runs the cycle faster, setSwitch flips
 * bit 2 of byte 0 of the panel's block 2101 (the headlight switch Learn should find).
 * Fault codes: stored P0087 and P0401, pending P0299, permanent P0401, MIL on, a freeze frame for
 * P0087; mode 04 clears them all, refused with 7F 04 22 while the speed is above 0.
 * answerVin(false) makes the car give no VIN (0902 gets NO DATA); presentOtherModules(true) makes
 * another car's modules answer: a transmission ECU (7E9) joins the engine's answer to 0100.
 */
package elm327;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Engine {
    static final String VIN = "93XLYV98WJ1234567";
    static final String CALIBRATION = "MN32DID4M41C0700";
    private static final double CYCLE = 52;
    // Mode 01 PIDs the engine answers; the bitmaps 00/20/40/60 are computed from this list.
    private static final int[] PIDS = {0x01, 0x04, 0x05, 0x0B, 0x0C, 0x0D, 0x0F, 0x10, 0x11, 0x1F, 0x21, 0x23, 0x2F,
            0x30, 0x31, 0x33, 0x42, 0x46, 0x49, 0x4D, 0x4E, 0x5C, 0x5E};
    private static final int[] FREEZE_PIDS = {0x04, 0x05, 0x0B, 0x0C, 0x0D, 0x0F, 0x10, 0x11, 0x23, 0x42};

    private final Map<String, Double> held = new HashMap<>();
    private long realBase = System.currentTimeMillis();
    private double simBase;
    private double scale = 1;
    private boolean ignition = true;
    private double ignitionAt;
    private boolean switchOn;
    private boolean vinAnswered = true;
    private boolean otherModules;
    private final List<Integer> stored = new ArrayList<>(Arrays.asList(0x0087, 0x0401));
    private final List<Integer> pending = new ArrayList<>(Arrays.asList(0x0299));
    private final List<Integer> permanent = new ArrayList<>(Arrays.asList(0x0401));
    private boolean mil = true;
    private boolean cleared;
    // The codes were set before the emulator started: these are the distance (km) and time (s)
    // at which the MIL came on and the codes were last cleared, before 0.
    private double milKm = -37, milTime = -95 * 60, clearKm = -1210, clearTime = -4000 * 60;
    private int warmups = 7;
    private Map<Integer, byte[]> freezeFrame = new HashMap<>();

    public Engine() {
        // P0087 was set while accelerating, 15 s into the cycle.
        for (int pid : FREEZE_PIDS) {
            freezeFrame.put(pid, pid(pid, 15));
        }
    }

    public synchronized void setIgnition(boolean on) {
        if (on && !ignition) {
            ignitionAt = now();
        }
        ignition = on;
    }

    public synchronized void setTimeScale(double timeScale) {
        simBase = now();
        realBase = System.currentTimeMillis();
        scale = timeScale;
    }

    public synchronized void hold(String quantity, double value) {
        held.put(quantity, value);
    }

    public synchronized void release(String quantity) {
        held.remove(quantity);
    }

    public synchronized void setSwitch(boolean on) {
        switchOn = on;
    }

    public synchronized void answerVin(boolean on) {
        vinAnswered = on;
    }

    public synchronized void presentOtherModules(boolean on) {
        otherModules = on;
    }

    /** The quantity now, as the ECU reports it ("speed" km/h, "rpm", "coolant" °C, …). */
    public synchronized double value(String quantity) {
        return value(quantity, now());
    }

    private double now() {
        return simBase + (System.currentTimeMillis() - realBase) * scale / 1000.0;
    }

    private double value(String q, double t) {
        Double pinned = held.get(q);
        if (pinned != null) {
            return pinned;
        }
        double c = t % CYCLE, warm = t - ignitionAt;
        switch (q) {
            case "speed":
                return !ignition || c < 10 ? 0 : c < 20 ? 11 * (c - 10) : c < 40 ? 110 : 110 * (52 - c) / 12;
            case "accel": // +1 speeding up, -1 braking, 0 steady
                return held.containsKey("speed") || c < 10 ? 0 : c < 20 ? 1 : c < 40 ? 0 : -1;
            case "rpm": {
                double speed = value("speed", t);
                // Three gears: shifts at 35 and 70 km/h.
                return !ignition ? 0 : speed < 1 ? 800 : Math.max(800, speed * (speed < 35 ? 85 : speed < 70 ? 45 : 28));
            }
            case "load": {
                double accel = value("accel", t);
                return !ignition ? 0 : value("speed", t) < 1 ? 18 : accel > 0 ? 80 : accel < 0 ? 8 : 35;
            }
            case "throttle":
                return Math.max(0, (value("load", t) - 18) * 1.1);
            case "map": // boost grows with load and rpm
                return value("baro", t) + Math.max(0, (value("load", t) - 20) / 60) * Math.min(1, value("rpm", t) / 3000) * 130;
            case "maf":
                return value("rpm", t) * value("map", t) / 11000;
            case "fuel_rate":
                return !ignition ? 0 : 0.6 + value("load", t) / 100 * value("rpm", t) / 1000 * 3.5;
            case "rail": // MPa
                return 30 + value("load", t) / 100 * 130;
            case "coolant":
                return value("ambient", t) + (88 - value("ambient", t)) * (1 - Math.exp(-warm / 60));
            case "oil":
                return value("ambient", t) + (95 - value("ambient", t)) * (1 - Math.exp(-warm / 90));
            case "iat":
                return value("ambient", t) + 8 + value("load", t) / 10;
            case "ambient":
                return 25;
            case "baro":
                return 101;
            case "fuel_level":
                return Math.max(5, 62 - t / 100);
            case "voltage":
                return ignition ? 14.1 : 12.4;
            case "runtime":
                return warm;
            case "distance": // km driven since the emulator started
                return (Math.floor(t / CYCLE) * cycleDistance(CYCLE) + cycleDistance(c)) / 3600;
            case "odometer":
                return 48210 + value("distance", t);
            default:
                throw new IllegalArgumentException(q);
        }
    }

    /** km/h·s driven from the start of a cycle to c seconds into it. */
    private static double cycleDistance(double c) {
        double d = 0;
        if (c > 10) {
            d += 5.5 * Math.pow(Math.min(c, 20) - 10, 2);
        }
        if (c > 20) {
            d += 110 * (Math.min(c, 40) - 20);
        }
        if (c > 40) {
            double x = Math.min(c, 52) - 40;
            d += 110 * (x - x * x / 24);
        }
        return d;
    }

    /** A mode 01 PID's data bytes at time t, null when the engine does not support it. */
    private byte[] pid(int pid, double t) {
        if (pid % 0x20 == 0) {
            long bits = 0;
            for (int p : PIDS) {
                if (p > pid && p <= pid + 0x20) {
                    bits |= 1L << (32 - (p - pid));
                }
                if (p > pid + 0x20) {
                    bits |= 1;
                }
            }
            return pid > 0 && (bits & 0xFFFFFFFFL) == 0 ? null : bytes(bits, 4);
        }
        if (Arrays.stream(PIDS).noneMatch(p -> p == pid)) {
            return null;
        }
        double km = value("distance", t), minutes = t / 60;
        switch (pid) {
            case 0x01: // MIL and code count; diesel, all monitors complete until the codes are cleared
                return new byte[]{(byte) ((mil ? 0x80 : 0) | stored.size()), 0x0F, (byte) 0xE9, (byte) (cleared ? 0xE9 : 0x40)};
            case 0x04: return bytes(value("load", t) * 255 / 100, 1);
            case 0x05: return bytes(value("coolant", t) + 40, 1);
            case 0x0B: return bytes(value("map", t), 1);
            case 0x0C: return bytes(value("rpm", t) * 4, 2);
            case 0x0D: return bytes(value("speed", t), 1);
            case 0x0F: return bytes(value("iat", t) + 40, 1);
            case 0x10: return bytes(value("maf", t) * 100, 2);
            case 0x11: return bytes(value("throttle", t) * 255 / 100, 1);
            case 0x1F: return bytes(value("runtime", t), 2);
            case 0x21: return bytes(mil ? km - milKm : 0, 2);
            case 0x23: return bytes(value("rail", t) * 100, 2);
            case 0x2F: return bytes(value("fuel_level", t) * 255 / 100, 1);
            case 0x30: return bytes(warmups, 1);
            case 0x31: return bytes(km - clearKm, 2);
            case 0x33: return bytes(value("baro", t), 1);
            case 0x42: return bytes(value("voltage", t) * 1000, 2);
            case 0x46: return bytes(value("ambient", t) + 40, 1);
            case 0x49: return bytes(value("throttle", t) * 255 / 100, 1);
            case 0x4D: return bytes(mil ? minutes - milTime / 60 : 0, 2);
            case 0x4E: return bytes(minutes - clearTime / 60, 2);
            case 0x5C: return bytes(value("oil", t) + 40, 1);
            default: return bytes(value("fuel_rate", t) * 20, 2);
        }
    }

    private static byte[] bytes(double value, int count) {
        long v = Math.max(0, Math.round(value));
        byte[] out = new byte[count];
        for (int i = count - 1; i >= 0; i--, v >>= 8) {
            out[i] = (byte) v;
        }
        return out;
    }

    /**
     * What the modules that hear a request with this 11-bit header answer: responder id to payload.
     * Empty when none answers (the adapter prints NO DATA).
     */
    synchronized Map<Integer, byte[]> answer(int header, byte[] req) {
        Map<Integer, byte[]> out = new LinkedHashMap<>();
        byte[] reply = !ignition ? null
                : header == 0x7E0 || header == 0x7DF && (req[0] & 0xFF) <= 0x0A ? engine(req)
                : header == 0x79E ? panel(req) : null;
        if (reply != null) {
            out.put(header == 0x79E ? 0x7BE : 0x7E8, reply);
        }
        if (ignition && otherModules && header == 0x7DF && Arrays.equals(req, new byte[]{0x01, 0x00})) {
            // The transmission supports PID 01 only.
            out.put(0x7E9, new byte[]{0x41, 0x00, (byte) 0x80, 0, 0, 0});
        }
        return out;
    }

    private byte[] engine(byte[] req) {
        double t = now();
        int sid = req[0] & 0xFF, sub = req.length > 1 ? req[1] & 0xFF : -1;
        switch (sid) {
            case 0x01: {
                byte[] out = {0x41};
                for (int i = 1; i < req.length && i <= 6; i++) {
                    byte[] data = pid(req[i] & 0xFF, t);
                    if (data != null) {
                        out = concat(out, new byte[]{req[i]}, data);
                    }
                }
                return out.length > 1 ? out : null;
            }
            case 0x02: {
                byte[] data = sub == 0x02 ? bytes(freezeFrame != null ? 0x0087 : 0, 2) : freezeFrame != null ? freezeFrame.get(sub) : null;
                return data == null ? null : concat(new byte[]{0x42, req[1], 0}, data);
            }
            case 0x03: return codes(0x43, stored);
            case 0x07: return codes(0x47, pending);
            case 0x0A: return codes(0x4A, permanent);
            case 0x04:
                if (value("speed", t) > 0) {
                    return new byte[]{0x7F, 0x04, 0x22};
                }
                stored.clear();
                pending.clear();
                permanent.clear();
                mil = false;
                cleared = true;
                freezeFrame = null;
                warmups = 0;
                clearKm = value("distance", t);
                clearTime = t;
                return new byte[]{0x44};
            case 0x09:
                return sub == 0x02 ? !vinAnswered ? null : concat(new byte[]{0x49, 0x02, 0x01}, VIN.getBytes(StandardCharsets.US_ASCII))
                        : sub == 0x04 ? concat(new byte[]{0x49, 0x04, 0x01}, CALIBRATION.getBytes(StandardCharsets.US_ASCII)) : null;
            case 0x21:
                // Block 01: rpm, speed, coolant, load, boost; block 02: fuel level, battery, rail.
                return sub == 0x01 ? concat(new byte[]{0x61, 0x01}, pid(0x0C, t), pid(0x0D, t), pid(0x05, t), pid(0x04, t), pid(0x0B, t))
                        : sub == 0x02 ? concat(new byte[]{0x61, 0x02}, pid(0x2F, t), pid(0x42, t), pid(0x23, t))
                        : new byte[]{0x7F, 0x21, 0x31};
            case 0x22:
                return req.length == 3 && sub == 0xF1 && req[2] == (byte) 0x90
                        ? concat(new byte[]{0x62, (byte) 0xF1, (byte) 0x90}, VIN.getBytes(StandardCharsets.US_ASCII)) : new byte[]{0x7F, 0x22, 0x31};
            default:
                return common(req);
        }
    }

    private byte[] panel(byte[] req) {
        int sid = req[0] & 0xFF, sub = req.length > 1 ? req[1] & 0xFF : -1;
        double t = now();
        if (sid == 0x21 && sub == 0x01) {
            // Lights (bit 0 parking lights, bit 2 headlights = the switch), doors, speed, fuel level.
            return concat(new byte[]{0x61, 0x01, (byte) (0x01 | (switchOn ? 0x04 : 0)), 0}, pid(0x0D, t), pid(0x2F, t));
        }
        if (sid == 0x21 && sub == 0xAD) {
            return concat(new byte[]{0x61, (byte) 0xAD}, bytes(value("odometer", t), 3));
        }
        return sid == 0x21 ? new byte[]{0x7F, 0x21, 0x31} : common(req);
    }

    /** Tester present and diagnostic sessions, which every module accepts; other services are refused. */
    private static byte[] common(byte[] req) {
        int sid = req[0] & 0xFF;
        if (sid == 0x3E) {
            return (req.length > 1 && (req[1] & 0x80) != 0) ? null : new byte[]{0x7E, 0};
        }
        if (sid == 0x10 && req.length == 2) {
            return req[1] == 0x03 ? new byte[]{0x50, 0x03, 0, 0x32, 0x01, (byte) 0xF4} : new byte[]{0x50, req[1]};
        }
        return new byte[]{0x7F, req[0], 0x11};
    }

    private static byte[] codes(int sid, List<Integer> codes) {
        byte[] out = {(byte) sid, (byte) codes.size()};
        for (int code : codes) {
            out = concat(out, bytes(code, 2));
        }
        return out;
    }

    private static byte[] concat(byte[]... parts) {
        byte[] out = new byte[0];
        for (byte[] part : parts) {
            int at = out.length;
            out = Arrays.copyOf(out, at + part.length);
            System.arraycopy(part, 0, out, at, part.length);
        }
        return out;
    }
}
