/*
 * Represents a call to a named numeric function inside an expression tree. Reference and variable
 * collection simply delegate to each argument in order. evaluate turns every argument into a
 * double, then dispatches on the exact upper-case name. Unknown names, a wrong argument count and
 * an empty MIN or MAX all raise AppException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Chamada de função numérica; cada argumento é uma expressão avaliada como número.
 */
public final class FunctionNode extends Expression {

    public FunctionNode(String functionName,  ArrayList args) {
        this.functionName = functionName;
        this.args = args;
    }

    @Override
    public final void collectReferences( LinkedHashSet out){
        Iterator iterator = this.args.iterator();
        while (iterator.hasNext()) {
            ((Expression) iterator.next()).collectReferences(out);
        }
    }

    @Override
    public final void collectVariables( LinkedHashSet out){
        Iterator iterator = this.args.iterator();
        while (iterator.hasNext()) {
            ((Expression) iterator.next()).collectVariables(out);
        }
    }

    @Override
    public final Value evaluate( Decoder2 context) throws DecodeException, AppException, ValueException {
        ArrayList args = this.args;
        // Presizes the double list from the argument collection.
        ArrayList<Double> args2 = new ArrayList<Double>(CollectionSizes.collectionSizeOrDefault(args, 10));

        int size = args.size();
        int index = 0;
        // All arguments are evaluated before the name is checked. An unknown function therefore
        // still evaluates its arguments, and any error they raise surfaces first.
        while (index < size) {
            Object arg = args.get(index);
            index++;
            args2.add(Double.valueOf(((Expression) arg).evaluateNumber(context)));
        }
        String str = this.functionName;
            switch (str) {
                // INT and FLOOR both round toward negative infinity, so -2.5 gives -3.0 under
                // either name.
                case "INT":
                    return new NumberValue(Math.floor(requireSingleArg(args2)));
                case "FLOOR":
                    return new NumberValue(Math.floor(requireSingleArg(args2)));
                case "ROUND":
                    // ROUND goes through roundToLong, so the result is a whole number stored back
                    // as a double.
                    return new NumberValue((double) CoreUtils.roundToLong(requireSingleArg(args2)));
                case "ABS":
                    return new NumberValue(Math.abs(requireSingleArg(args2)));
                // MIN folds Math.min over the values. With no values, min stays null and the
                // exception is thrown.
                case "MIN": {
                    Iterator iterator = args2.iterator();
                    Double min;
                    if (!iterator.hasNext()) {
                        min = null;
                    } else {
                        double value = ((Number) iterator.next()).doubleValue();

                        while (iterator.hasNext()) {
                            value = Math.min(value, ((Number) iterator.next()).doubleValue());
                        }

                        min = value;
                    }

                    if (min == null) {
                        throw new AppException("MIN sem argumentos",0);
                    }
                    return new NumberValue(min);
                }

                case "MAX":
                    // maxOrNull returns null on an empty list, which reaches the exception.
                    Double max = CollectionUtils2.maxOrNull(args2);
                    if (max==null) {
                        throw new AppException("MAX sem argumentos",0);
                    }
                    return new NumberValue(max);
                case "SIGNED": {// Reinterpreta o byte baixo como valor com sinal (-128..127).
                    // The cast to long truncates toward zero before the low 8 bits are kept. 200
                    // becomes 200 - 256 = -56, 300 becomes 44, and -1 becomes 255 and then -1.
                    long v= (long) requireSingleArg(args2)&0xFFL;
                    if (v>=128L) v-=256L;
                    return new NumberValue((double) v);}
                default: throw new AppException("função desconhecida: "+str);
            }

    }

    /**
     * Accepts exactly one argument; zero, two or more arguments all raise AppException naming the
     * function.
     */
    public final double requireSingleArg( ArrayList args) throws AppException{
        Double number = args.size() == 1 ? (Double) args.get(0) : null;

        if (number == null) {
        throw new AppException(this.functionName + " espera 1 argumento");
    }

        return number.doubleValue();
    }

    public final String functionName;
    public final ArrayList args;
}
