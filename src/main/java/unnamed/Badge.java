package unnamed;

/**
 * A small status badge of a dashboard: the reading it shows (pid), its label text and its colour
 * name, "warn" unless set.
 */
public final class Badge {
    public static final BadgeCompanion Companion = new BadgeCompanion();
    public final String pid;
    public final String text;
    public final String color;

    /**
     * Used when deserializing: bits 0, 1 and 2 of seen mark pid, text and color; pid and text are
     * required.
     */
    public Badge(int seen, String pid, String text, String color) {
        if (3 != (seen & 3)) {
            CoreUtils.throwMissingField(seen, 3, BadgeSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.pid = pid;
        this.text = text;
        this.color = (seen & 4) == 0 ? "warn" : color;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Badge)) {
            return false;
        }
        Badge that = (Badge) other;
        return this.pid.equals(that.pid) && this.text.equals(that.text) && this.color.equals(that.color);
    }

    @Override
    public int hashCode() {
        return (this.pid.hashCode() * 31 + this.text.hashCode()) * 31 + this.color.hashCode();
    }

    @Override
    public String toString() {
        return "Badge(pid=" + this.pid + ", text=" + this.text + ", color=" + this.color + ")";
    }
}
