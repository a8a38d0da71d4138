package unnamed;

/**
 * One registry icon as SVG path data. Several subpaths may be joined with '|'. Stroke-based
 * icons use a 24-unit grid and are drawn as outlines; filled ones use the 960-unit grid of
 * Material symbols (y from -960 to 0).
 */
public final class IconEntry {
    public final String pathData;
    public final boolean strokeBased;

    public IconEntry(String pathData, boolean strokeBased) {
        this.pathData = pathData;
        this.strokeBased = strokeBased;
    }
}
