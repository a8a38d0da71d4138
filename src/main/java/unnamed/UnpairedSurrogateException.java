/*
 * IllegalArgumentException whose message reports an unpaired surrogate at index i, built from the
 * two int arguments.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int i, int i2) {
        super(CommonUtils.concatMixed(i, i2, "Unpaired surrogate at index ", " of "));
    }
}
