package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * A recording cut at its marks ("evento" rows): blocks in recording order, each with the
 * marked state and the responses seen in it, and the bytes that followed the marks.
 */
public final class ScanBlocks {
    public final List blocks;
    public final List marks;

    public ScanBlocks(List blocks, List marks) {
        this.blocks = blocks;
        this.marks = marks;
    }

    /** The rows between two marks. responses maps "header pedido rx" to its payloads as byte lists. */
    public static final class Block {
        public final boolean on;
        public final String label;
        public final long startMs;
        public long endMs;
        public final LinkedHashMap responses = new LinkedHashMap();

        public Block(boolean on, String label, long startMs) {
            this.on = on;
            this.label = label;
            this.startMs = startMs;
            this.endMs = startMs;
        }
    }
}
