package unnamed;

import java.util.LinkedHashSet;

public final class BinaryOperatorExpression extends Decoder2 {
    public final Decoder2 left;
    public final String operator;
    public final Decoder2 right;

    public BinaryOperatorExpression(String operator, Decoder2 l, Decoder2 r) {
        super();
        AppHelper.checkNotNullParameter(l, "");
        AppHelper.checkNotNullParameter(r, "");
        this.operator = operator;
        this.left = l;
        this.right = r;
    }

    @Override
    public final void collectVariables(LinkedHashSet linkedHashSet) {
        this.left.collectVariables(linkedHashSet);
        this.right.collectVariables(linkedHashSet);
    }

    @Override
    public final void collectFunctions(LinkedHashSet linkedHashSet) {
        this.left.collectFunctions(linkedHashSet);
        this.right.collectFunctions(linkedHashSet);
    }

    @Override
    public final Value evaluate(WorkStarter workStarter) throws EvaluationException, AppException, ComputationException {
        double d;
        double d2;
        double d3;
        double evaluateDouble = this.left.evaluateDouble(workStarter);
        double evaluateDouble2 = this.right.evaluateDouble(workStarter);
        String str = this.operator;
        // an operator that is not recognised leaves the block and is reported below
        evaluation:
        {
            switch (str.hashCode()) {
                case 37:
                    if (str.equals("%")) {
                        d2 = evaluateDouble % evaluateDouble2;
                        break;
                    } else {
                        break evaluation;
                    }
                case 38:
                    if (str.equals("&")) {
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
                        d2 = evaluateDouble / evaluateDouble2;
                        break;
                    } else {
                        break evaluation;
                    }
                case 60:
                    if (str.equals("<")) {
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
        throw new AppException("operador ".concat(str));
    }
}
