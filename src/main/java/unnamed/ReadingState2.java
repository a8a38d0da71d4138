/*
 * Holds a time in milliseconds with a current and a previous value.
 */
package unnamed;

public final class ReadingState2 {
    public long timeMillis;
    public Value current;
    public Value previous;
}
