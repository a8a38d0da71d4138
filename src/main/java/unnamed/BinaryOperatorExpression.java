/*
 * Evaluates a binary numeric operator over two child expressions, always producing a NumberValue.
 * Both operands are reduced to doubles before the operator is looked at. Comparison operators
 * return 1.0 or 0.0. Bitwise operators and shifts work on truncated integers. Variable and
 * reference collection walk the left subtree before the right, so a shared LinkedHashSet sees
 * names in source order and holds each one once.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class BinaryOperatorExpression extends Expression {
    public final Expression left;
    public final String operator;
    public final Expression right;

    public BinaryOperatorExpression(String operator, Expression l, Expression r) {
        super();
        // Only the operands are null-checked here; the operator string is stored as given and is
        // first looked at in evaluate.
        AppHelper.checkNotNullParameter(l, "");
        AppHelper.checkNotNullParameter(r, "");
        this.operator = operator;
        this.left = l;
        this.right = r;
    }

    @Override
    public final void collectVariables(LinkedHashSet linkedHashSet) {
        // The left subtree is visited before the right, so with a LinkedHashSet the left side's
        // names come first, and a name that appears on both sides stays at its first position.
        this.left.collectVariables(linkedHashSet);
        this.right.collectVariables(linkedHashSet);
    }

    @Override
    public final void collectReferences(LinkedHashSet linkedHashSet) {
        this.left.collectReferences(linkedHashSet);
        this.right.collectReferences(linkedHashSet);
    }

    @Override
    public final Value evaluate(Decoder2 workStarter) throws DecodeException, AppException, ValueException {
        double d;
        double d2;
        double d3;
        // Both sides are always evaluated, left then right, even when the operator turns out to be
        // unknown. An error from either side propagates before the operator is checked.
        double evaluateDouble = this.left.evaluateNumber(workStarter);
        double evaluateDouble2 = this.right.evaluateNumber(workStarter);
        String str = this.operator;
        // an operator that is not recognised leaves the block and is reported below
        evaluation:
        {
            // The switch on hashCode only narrows the choice; each case confirms with equals. A
            // string that shares a hash but differs in text leaves the block and reaches the
            // AppException.
            switch (str.hashCode()) {
                case 37:
                    if (str.equals("%")) {
                        // This is the floating remainder, keeping the dividend's sign, for example
                        // 7.5 % 2 gives 1.5 and -7 % 3 gives -1.0.
                        d2 = evaluateDouble % evaluateDouble2;
                        break;
                    } else {
                        break evaluation;
                    }
                case 38:
                    if (str.equals("&")) {
                        // Each side is truncated toward zero to a long, for example 5.7 & 3.2
                        // becomes 5 & 3, which is 1.0. NaN casts to 0 and out-of-range values
                        // clamp to the long limits.
                        d2 = (double) (((long) evaluateDouble) & ((long) evaluateDouble2));
                        break;
                    } else {
                        break evaluation;
                    }
                case 42:
                    if (str.equals("*")) {
                        d2 = evaluateDouble * evaluateDouble2;
                        break;
                    } else {
                        break evaluation;
                    }
                case 43:
                    if (str.equals("+")) {
                        d2 = evaluateDouble + evaluateDouble2;
                        break;
                    } else {
                        break evaluation;
                    }
                case 45:
                    if (str.equals("-")) {
                        d2 = evaluateDouble - evaluateDouble2;
                        break;
                    } else {
                        break evaluation;
                    }
                case 47:
                    if (str.equals("/")) {
                        // Follows IEEE double rules, so dividing by zero gives Infinity or NaN
                        // rather than throwing.
                        d2 = evaluateDouble / evaluateDouble2;
                        break;
                    } else {
                        break evaluation;
                    }
                case 60:
                    if (str.equals("<")) {
                        // Comparisons encode true as 1.0 and false as 0.0; any comparison
                        // involving NaN gives 0.0, except != which gives 1.0.
                        d = evaluateDouble < evaluateDouble2 ? 1.0d : 0.0d;
                        d2 = d;
                        break;
                    } else {
                        break evaluation;
                    }
                case 62:
                    if (str.equals(">")) {
                        d = evaluateDouble > evaluateDouble2 ? 1.0d : 0.0d;
                        d2 = d;
                        break;
                    } else {
                        break evaluation;
                    }
                case 124:
                    if (str.equals("|")) {
                        d2 = (double) (((long) evaluateDouble) | ((long) evaluateDouble2));
                        break;
                    } else {
                        break evaluation;
                    }
                case 1084:
                    if (str.equals("!=")) {
                        d = evaluateDouble != evaluateDouble2 ? 1.0d : 0.0d;
                        d2 = d;
                        break;
                    } else {
                        break evaluation;
                    }
                case 1920:
                    if (str.equals("<<")) {
                        // The left operand becomes a long and the shift count an int, and Java
                        // uses only its low six bits. So 1 << 3 gives 8.0, while 1 << 65 gives
                        // 2.0. The >> case below keeps the sign, so -8 >> 1 gives -4.0.
                        d3 = (double) (((long) evaluateDouble) << ((int) evaluateDouble2));
                        d2 = d3;
                        break;
                    } else {
                        break evaluation;
                    }
                case 1921:
                    if (str.equals("<=")) {
                        d = evaluateDouble <= evaluateDouble2 ? 1.0d : 0.0d;
                        d2 = d;
                        break;
                    } else {
                        break evaluation;
                    }
                case 1952:
                    if (str.equals("==")) {
                        // This is exact double equality, so 0.1 + 0.2 == 0.3 yields 0.0.
                        d = evaluateDouble == evaluateDouble2 ? 1.0d : 0.0d;
                        d2 = d;
                        break;
                    } else {
                        break evaluation;
                    }
                case 1983:
                    if (str.equals(">=")) {
                        d = evaluateDouble >= evaluateDouble2 ? 1.0d : 0.0d;
                        d2 = d;
                        break;
                    } else {
                        break evaluation;
                    }
                case 1984:
                    if (str.equals(">>")) {
                        d3 = (double) (((long) evaluateDouble) >> ((int) evaluateDouble2));
                        d2 = d3;
                        break;
                    } else {
                        break evaluation;
                    }
                default:
                    break evaluation;
            }
            return new NumberValue(d2);
        }
        // Reached only via break evaluation, when the text matches none of the fifteen operators.
        throw new AppException("operador ".concat(str));
    }
}
