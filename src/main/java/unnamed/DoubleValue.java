/*
 * A constant numeric expression: evaluation ignores the context and returns a new NumberValue
 * holding the stored double.
 */
package unnamed;

public final class DoubleValue extends Expression {
    public final double value;

    public DoubleValue(double value) {
        this.value = value;
    }

    @Override
    public final Value evaluate(Decoder2 ctx) {
        return new NumberValue(this.value);
    }
}
