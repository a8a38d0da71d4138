/*
 * Parses hex diagnostic responses into cabin readings. findPayload splits a hex string into byte
 * values, finds the first 61 byte followed by the ECU id, and returns the bytes after that pair.
 * The two apply methods read big-endian 16-bit values at fixed offsets of that payload and copy
 * them into a CabinReading as scaled temperatures, a mode or a fan level. detectTrend works on its
 * own: it checks whether a timed series of samples fell or rose over its last six seconds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PayloadParser {

    // Reference raw value for each DeviceStatus
    public static final List modeTable = ArrayUtils.listOf(new Pair[]{
            new Pair(-220, DeviceStatus.FACE),
            new Pair(2638, DeviceStatus.FACE_FEET),
            new Pair(4931, DeviceStatus.FEET),
            new Pair(7158, DeviceStatus.FEET_SCREEN),
            new Pair(9930, DeviceStatus.SCREEN)
    });

    /**
     * Reads offsets 0, 4 and 6. Any value whose two bytes lie beyond the end of data stays null,
     * and so does the field built from it. rawSetA is passed on unscaled.
     */
    public static final CabinReading applyIndexedFields(List data, CabinReading r) {
        AppHelper.checkNotNullParameter(r, "r");
        int idx = 0;

        Integer rawSetA = readUnsignedShort(0, data);
        Number rawMode = readUnsignedShort(4, data);
        Integer fanLevel = null;

        // the mode value is a signed 16-bit number
        Number signedMode;
        if (rawMode != null) {
            int value = rawMode.intValue();
            // For example, raw 65316 becomes -220, the FACE reference.
            signedMode = value >= 32768 ? value - 65536 : value;
        } else {
            signedMode = null;
        }

        // convert mode: the entry of modeTable nearest to the value
        DeviceStatus mode;
        // Picks the entry with the smallest absolute distance. Because the comparison is strict, a
        // tie keeps the earlier entry. For example, 3800 is 1162 from 2638 and 1131 from 4931, so
        // it maps to FEET.
        if (signedMode != null) {
            int target = signedMode.intValue();
            Iterator iterator = modeTable.iterator();
            if (!iterator.hasNext()) {
                throw new NoSuchElementException();
            }
            Object closest = iterator.next();
            if (iterator.hasNext()) {
                int bestDistance = Math.abs(((Number) ((Pair) closest).first).intValue() - target);
                do {
                    Object candidate = iterator.next();
                    int distance = Math.abs(((Number) ((Pair) candidate).first).intValue() - target);
                    if (bestDistance > distance) {
                        closest = candidate;
                        bestDistance = distance;
                    }
                } while (iterator.hasNext());
            }
            mode = (DeviceStatus) ((Pair) closest).second;
        } else {
            mode = null;
        }

        // level is 0 below 1460, otherwise scaled into 1..8
        Number rawFan = readUnsignedShort(6, data);
        if (rawFan != null) {
            int value = rawFan.intValue();
            // For example, raw 5000 becomes 2080, then 2080*7/7080+1 ≈ 3.06, which rounds to 3.
            // Raw 1460 gives about -0.44, which rounds to 0 and is clamped to 1. The level reaches
            // 8 from about raw 9494 upward.
            if (value >= 1460) {
                value -= 2920;
                idx = AppHelper.coerceInRangeInt(CoreUtils.roundToInt(value * 7.0 / 7080 + 1), 1, 8);
            }
            fanLevel = idx;
        }

        return CabinReading.copy(r, null, null, null, null, rawSetA, mode, fanLevel, 15);
    }

    /**
     * Returns null when no 61 <ecuId> pair exists, or when fewer than 8 bytes lie between that
     * pair and the last byte.
     */
    public static final List findPayload(int ecuId, String hex) {
        String trimmed = TextUtils2.trim(hex).toString();
        Pattern whitespace = Pattern.compile("\\s+");
        AppHelper.checkNotNullExpressionValue(whitespace, "compile(...)");
        AppHelper.checkNotNullParameter(trimmed, "input");
        TextUtils2.requireNonNegativeLimit(0);
        Matcher matcher = whitespace.matcher(trimmed);
        Iterable tokens;
        // With no whitespace, the whole trimmed string is the only token.
        if (!matcher.find()) {
            tokens = ArrayUtils.listOf(trimmed.toString());
        } else {
            ArrayList parts = new ArrayList<>(10);
            int start = 0;
            do {
                parts.add(trimmed.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            // The text after the last separator becomes the final token.
            parts.add(trimmed.subSequence(start, trimmed.length()).toString());
            tokens = parts;
        }

        // keep only two-digit hex tokens
        ArrayList bytes = new ArrayList<>();
        Iterator tokenIterator = tokens.iterator();
        while (tokenIterator.hasNext()) {
            Integer value = null;
            String token = (String) tokenIterator.next();
            Integer parsed = NumberParsing.parseIntRadix(16, token);
            if (parsed != null) {
                int parsedValue = parsed.intValue();
                // Tokens that are not exactly two hex digits, such as 7E8 or A, are dropped. "-1"
                // has two characters but fails the range check.
                if (token.length() == 2 && parsedValue >= 0 && parsedValue < 256) {
                    value = parsed;
                }
            }
            if (value != null) {
                bytes.add(value);
            }
        }

        // locate 61 <ecuId>
        Iterator indices = AppHelper.intRangeUntil(0, bytes.size() - 1).iterator();
        Object found;
        while (true) {
            IndexIterator rangeIterator = (IndexIterator) indices;
            if (!rangeIterator.hasMore) {
                found = null;
                break;
            }
            found = rangeIterator.next();
            int index = ((Number) found).intValue();
            // 97 is the hex byte 61.
            if (((Number) bytes.get(index)).intValue() != 97) {
                continue;
            }
            index++;
            // index++ changes only the local copy; found still holds the position of the 61 byte.
            if (((Number) bytes.get(index)).intValue() == ecuId) {
                break;
            }
        }

        Integer start = (Integer) found;
        // The payload skips the 61 byte and the id, and leaves out the last byte because the
        // subList end is exclusive. For example, 12 bytes with the pair at 0 give subList(2, 11),
        // which is 9 bytes and is returned.
        if (start != null && start.intValue() + 2 <= bytes.size() - 1) {
            List payload = bytes.subList(start.intValue() + 2, bytes.size() - 1);
            // at least a few useful bytes
            if (payload.size() >= 8) {
                return payload;
            }
        }
        return null;
    }

    /**
     * Converts offsets 0, 4 and 6 with linear scales. For example, driver raw 2203 gives 20.7,
     * defrost raw 2050 gives 20.7, and passenger raw 1495 gives 1804/90.2 = 20.0. Offset 8 is
     * passed on as the raw unsigned value.
     */
    public static final CabinReading applyLegacyFields(List data, CabinReading r) {
        AppHelper.checkNotNullParameter(r, "r");
        Number rawDriver = readUnsignedShort(0, data);
        Double driverTemp = rawDriver != null
                ? Double.valueOf((rawDriver.intValue() - 2097) / 106.0 + 19.7)
                : null;

        Number rawDefrost = readUnsignedShort(4, data);
        Double defrostTemp = rawDefrost != null
                ? Double.valueOf((rawDefrost.intValue() - 1950) / 100.0 + 19.7)
                : null;

        Number rawPassenger = readUnsignedShort(6, data);
        Double passengerTemp = rawPassenger != null
                ? Double.valueOf((rawPassenger.intValue() + 309) / 90.2)
                : null;

        return CabinReading.copy(r, driverTemp, defrostTemp, passengerTemp, readUnsignedShort(8, data), null, null, null, 112);
    }

    // compares the last sample with the first one inside the last 6 seconds
    public static final Boolean detectTrend(List samples) {
        Pair last = (Pair) CollectionUtils2.lastOrNull(samples);
        // An empty list gives null.
        if (last == null) return null;

        long windowStart = ((Number) last.first).longValue() - 6000L;
        Pair first = null;
        // Samples are expected in ascending time order, because the first sample at or after
        // windowStart is taken as the start of the window.
        for (Object sample : samples) {
            if (((Number) ((Pair) sample).first).longValue() >= windowStart) { first = (Pair) sample; break; }
        }
        // The window must span at least 3000 ms; a shorter span gives null.
        if (first == null || ((Number) last.first).longValue() - ((Number) first.first).longValue() < 6000L / 2)
            return null;

        int delta = ((Number) last.second).intValue() - ((Number) first.second).intValue();
        // For example, first 500 and last 465 give delta -35, which returns TRUE. A rise of 30 or
        // more returns FALSE, and any smaller change returns null.
        if (delta <= -30)  return Boolean.TRUE;
        if (delta >= 30) return Boolean.FALSE;
        return null;
    }

    /**
     * Returns null when offset+1 lies beyond the end. For example, the bytes 0x08 and 0x31 give
     * 8*256+49 = 2097.
     */
    public static final Integer readUnsignedShort(int offset, List data) {
        return offset + 1 < data.size()
                ? (((Number) data.get(offset)).intValue() * 256 + ((Number) data.get(offset + 1)).intValue()) : null;     // big endian
    }
}
