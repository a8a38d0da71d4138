package unnamed;

/**
 * A bit of a module's data block that followed the on/off prompts of a learn run: where it is
 * (module header, block request, byte, bit), whether it is set when the command is off instead
 * of on, and a 0..100 score of how well it followed.
 */
public final class LearnCandidate {
    public final int byteIndex;
    public final int bit;
    public final int score;
    public final String module;
    public final String command;
    public final boolean inverted;
    /** Shown after the position in names and lists, empty for a bit that is set when on. */
    public final String suffix;

    public LearnCandidate(int byteIndex, int bit, int score, String module, String command, boolean inverted) {
        AppHelper.checkNotNullParameter(module, "module");
        AppHelper.checkNotNullParameter(command, "command");
        this.byteIndex = byteIndex;
        this.bit = bit;
        this.score = score;
        this.module = module;
        this.command = command;
        this.inverted = inverted;
        this.suffix = inverted ? " (" + Strings.translate("invertido") + ")" : "";
    }

    /** The byte as the formula letter (A is the first byte after the request echo). */
    public final String bytePosition() {
        return ColumnRef.columnName(this.byteIndex);
    }

    public final String label() {
        return Strings.translate("byte") + " " + bytePosition() + " " + Strings.translate("bit") + " " + this.bit;
    }

    /** Reads 1 when the command is on, so an inverted bit is flipped. */
    public final String formula() {
        String bitRef = "{" + bytePosition() + ":" + this.bit + "}";
        return this.inverted ? "1-" + bitRef : bitRef;
    }

    // The same "central bloco byte bit: nota" order as the shared report's header line.
    @Override
    public final String toString() {
        return this.module + " " + this.command + " " + bytePosition() + " " + this.bit + (this.inverted ? " inv" : "") + ": " + this.score;
    }
}
