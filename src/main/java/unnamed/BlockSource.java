package unnamed;

import java.util.Iterator;

/** The lines of a BlockScanner as an Iterable that can be walked only once, like the reader. */
public final class BlockSource implements Iterable {
    private Iterator lines;

    public BlockSource(BlockScanner scanner) {
        this.lines = scanner;
    }

    @Override
    public final Iterator iterator() {
        Iterator it = this.lines;
        if (it == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        this.lines = null;
        return it;
    }
}
