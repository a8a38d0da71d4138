package unnamed;

import java.util.LinkedHashSet;

/**
 * A node of a parsed PID formula (see ExpressionParser). Leaves that hold no references or
 * columns keep the empty collectors.
 */
public abstract class Expression {

    /** Adds the ids named in [brackets]; these are the other PIDs the formula depends on. */
    public void collectReferences(LinkedHashSet out) {
    }

    /** Adds the response byte columns (A = 0, B = 1, ...) the formula reads. */
    public void collectVariables(LinkedHashSet out) {
    }

    public abstract Value evaluate(Decoder2 context) throws DecodeException, AppException, ValueException;

    /**
     * Operators and functions work on numbers only, so a text result (a LOOKUP label) used as an
     * operand is an error rather than a silent 0.
     */
    public double evaluateNumber(Decoder2 context) throws DecodeException, AppException, ValueException {
        Value value = this.evaluate(context);
        if (value instanceof NumberValue) {
            return ((NumberValue) value).value;
        }
        throw new ValueException(Strings.translate("texto usado como número"));
    }
}
