/*
 * Pairs a target object with an active flag. appendChar and appendString cast the target to
 * ExpressionParser, so they only work on instances built with the ExpressionParser constructor.
 * enable, disable and reset only change the flag, and flush and close do nothing.
 */
package unnamed;

public class OutputComposer {
    public final Object target;
    public boolean active;

    public OutputComposer(String target, boolean active) {
        this.target = target;
        this.active = active;
    }

    public void enable() {
        active = true;
    }

    public void disable() {
        active = false;
    }

    /**
     * Has the same effect as disable: the flag becomes false.
     */
    public void reset() {
        active = false;
    }

    public void appendChar(char c) {
        ExpressionParser parser = (ExpressionParser) this.target;
        // Reserves room for one character at the current position, then writes the character there
        // and advances the position by one.
        parser.ensureCapacity(parser.position, 1);
        ((char[]) parser.text)[parser.position++] = c;
    }

    public void appendString(String v) {
        AppHelper.checkNotNullParameter(v, "v");
        ((ExpressionParser) target).append2(v);
    }

    public void flush() {
    }

    public void close() {
    }

    public OutputComposer(ExpressionParser target) {
        this.target = target;
        active = true;
    }

    public OutputComposer(boolean active, String target) {
        this.active = active;
        this.target = target;
    }
}
