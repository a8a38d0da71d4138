/*
 * Applies a leading sign to one operand. References and variables are collected from the operand
 * alone. Evaluation negates the operand's number for '-' and returns it unchanged for any other
 * operator.
 */
package unnamed;

import java.util.LinkedHashSet;

/** A leading sign; the parser accepts only '-' and '+'. */
public final class UnaryExpression extends Expression {
    public final char operator;
    public final Expression operand;

    public UnaryExpression(char operator, Expression operand) {
        AppHelper.checkNotNullParameter(operand, "operand");
        this.operator = operator;
        this.operand = operand;
    }

    @Override
    public void collectReferences(LinkedHashSet out) {
        this.operand.collectReferences(out);
    }

    @Override
    public void collectVariables(LinkedHashSet out) {
        this.operand.collectVariables(out);
    }

    @Override
    public Value evaluate(Decoder2 context) throws DecodeException, AppException, ValueException {
        // The operand is always read as a number, so even '+' gives a NumberValue: 3 stays 3 under
        // '+' and becomes -3 under '-'.
        double value = this.operand.evaluateNumber(context);
        return new NumberValue(this.operator == '-' ? -value : value);
    }
}
