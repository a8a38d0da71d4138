package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class ModifiedFileFilter implements FileFilter {
    public final File excludedFile;
    public final boolean includeNewer;
    public final long timestamp;

    public ModifiedFileFilter(boolean includeNewer, long timestamp, File file) {
        this.includeNewer = includeNewer;
        this.timestamp = timestamp;
        this.excludedFile = file;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        // Only regular files pass; with includeNewer set, a file must also be modified strictly
        // after timestamp, unless it equals the given file.
        return file.isFile() && (!this.includeNewer || file.lastModified() > this.timestamp || file.equals(this.excludedFile));
    }
}
