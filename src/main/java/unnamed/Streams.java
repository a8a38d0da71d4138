package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Analysis of a diagnostic recording with marks: the user switches something in the car on and
 * off and marks it ("evento" rows with LIGADO/DESLIGADO); the bytes whose value follows those
 * marks are the candidates for that signal.
 */
public final class Streams {
    private Streams() {
    }

    /**
     * Cuts the recording lines (CSV "hora;ms;tipo;header;pedido;rx;dados") at each mark. Rows
     * before the first mark belong to no state and are skipped.
     */
    public static ScanBlocks collectBlocks(Iterable lines) {
        ArrayList blocks = new ArrayList();
        ScanBlocks.Block current = null;
        for (Object item : lines) {
            String[] cols = ((String) item).split(";", -1);
            if (cols.length < 7) {
                continue;
            }
            long ms;
            try {
                ms = Long.parseLong(cols[1]);
            } catch (NumberFormatException e) {
                // The header row, or a damaged line.
                continue;
            }
            String type = cols[2];
            if (type.equals("evento")) {
                String text = cols[6];
                boolean isOff = text.contains("DESLIGADO");
                boolean isOn = !isOff && text.contains("LIGADO");
                if (!isOn && !isOff) {
                    continue;
                }
                if (current != null) {
                    current.endMs = ms;
                }
                current = new ScanBlocks.Block(isOn, text, ms);
                blocks.add(current);
            } else if (type.equals("raw") && current != null) {
                List data = parseHex(cols[6]);
                if (data == null) {
                    continue;
                }
                String key = cols[3] + " " + cols[4] + " " + cols[5];
                List seen = (List) current.responses.get(key);
                if (seen == null) {
                    seen = new ArrayList();
                    current.responses.put(key, seen);
                }
                seen.add(data);
                current.endMs = ms;
            }
        }
        return new ScanBlocks(blocks, findMarkedBytes(blocks));
    }

    // "0A1BFF" -> [10, 27, 255]; null for text that is not whole hex bytes.
    private static List parseHex(String hex) {
        String s = hex.trim();
        if (s.length() == 0 || s.length() % 2 != 0) {
            return null;
        }
        ArrayList out = new ArrayList(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            int hi = Character.digit(s.charAt(i), 16);
            int lo = Character.digit(s.charAt(i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            out.add(Integer.valueOf(hi * 16 + lo));
        }
        return out;
    }

    /**
     * A bit follows the marks when it keeps one value through every "off" block and the other
     * value through every "on" block, and both kinds of block saw it. Bits are checked one by one
     * because a switch usually shares its byte with other signals. Fewest changing bits first.
     */
    private static List findMarkedBytes(List blocks) {
        Set keys = new LinkedHashSet();
        for (Object b : blocks) {
            keys.addAll(((ScanBlocks.Block) b).responses.keySet());
        }
        ArrayList marks = new ArrayList();
        for (Object k : keys) {
            String key = (String) k;
            int width = Integer.MAX_VALUE;
            for (Object b : blocks) {
                List seen = (List) ((ScanBlocks.Block) b).responses.get(key);
                if (seen != null) {
                    for (Object data : seen) {
                        width = Math.min(width, ((List) data).size());
                    }
                }
            }
            if (width == Integer.MAX_VALUE) {
                continue;
            }
            for (int index = 0; index < width; index++) {
                // AND and OR of every value seen per state: a bit is constant where they agree.
                int andOn = 255, orOn = 0, andOff = 255, orOff = 0;
                Integer firstOn = null, firstOff = null;
                for (Object b : blocks) {
                    ScanBlocks.Block block = (ScanBlocks.Block) b;
                    List seen = (List) block.responses.get(key);
                    if (seen == null) {
                        continue;
                    }
                    for (Object data : seen) {
                        int value = ((Integer) ((List) data).get(index)).intValue();
                        if (block.on) {
                            andOn &= value;
                            orOn |= value;
                            if (firstOn == null) {
                                firstOn = Integer.valueOf(value);
                            }
                        } else {
                            andOff &= value;
                            orOff |= value;
                            if (firstOff == null) {
                                firstOff = Integer.valueOf(value);
                            }
                        }
                    }
                }
                if (firstOn == null || firstOff == null) {
                    continue;
                }
                int mask = ~(andOn ^ orOn) & ~(andOff ^ orOff) & (andOn ^ andOff) & 255;
                if (mask != 0) {
                    marks.add(new MarkedByte(key, index, mask, firstOff.intValue(), firstOn.intValue()));
                }
            }
        }
        Collections.sort(marks, (a, b) -> Integer.compare(((MarkedByte) a).bitCount(), ((MarkedByte) b).bitCount()));
        return marks;
    }

    /** The text report written next to the recording. */
    public static String buildReport(ScanBlocks scan) {
        StringBuilder sb = new StringBuilder("Análise das marcas\n\n");
        sb.append("Trechos marcados: ").append(scan.blocks.size()).append('\n');
        for (Object b : scan.blocks) {
            ScanBlocks.Block block = (ScanBlocks.Block) b;
            int rows = 0;
            for (Object seen : block.responses.values()) {
                rows += ((List) seen).size();
            }
            sb.append("  ").append(block.on ? "LIGADO   " : "DESLIGADO").append("  ")
                    .append(block.startMs).append("–").append(block.endMs).append(" ms, ")
                    .append(rows).append(" respostas\n");
        }
        sb.append('\n');
        if (scan.marks.isEmpty()) {
            sb.append("Nenhum byte acompanhou as marcas.\n");
            return sb.toString();
        }
        sb.append("Bytes que acompanharam as marcas (header pedido rx, byte, desligado → ligado, bits que mudam):\n");
        for (Object m : scan.marks) {
            MarkedByte marker = (MarkedByte) m;
            int changed = marker.mask;
            StringBuilder bits = new StringBuilder();
            for (int bit = 7; bit >= 0; bit--) {
                if ((changed & (1 << bit)) != 0) {
                    if (bits.length() > 0) {
                        bits.append(',');
                    }
                    bits.append(bit);
                }
            }
            sb.append("  ").append(marker.code).append("  byte ").append(marker.index).append(": ")
                    .append(marker.bytes.get(0)).append(" → ").append(marker.bytes.get(1))
                    .append("  (bit ").append(bits).append(")\n");
        }
        return sb.toString();
    }
}
