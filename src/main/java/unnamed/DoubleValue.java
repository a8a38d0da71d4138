package unnamed;

public final class DoubleValue extends Decoder2 {
    public final double value;

    public DoubleValue(double value) {
        this.value = value;
    }

    @Override
    public final Value evaluate(WorkStarter ctx) {
        return new NumberValue(this.value);
    }
}
