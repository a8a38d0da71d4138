/*
 * Completes a value at most once: a compare-and-set from null stores the result, and only the
 * first caller succeeds and runs finish.
 */
package unnamed;

public final class ValueCompletion extends Flags {
    public final boolean complete(Object obj) {
        // a null result is stored as a sentinel
        if (obj == null) {
            obj = NULL_RESULT;
        }
        if (valueHelper.compareAndSetValue(this, null, obj)) {
            finish(this);
            return true;
        }
        return false;
    }

    @Override
    public final boolean setFailure(Throwable th) {
        throw null;
    }
}
