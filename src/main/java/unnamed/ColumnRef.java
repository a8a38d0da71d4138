package unnamed;

import java.util.LinkedHashSet;

/** A response byte by column letter (A = 0), read unsigned as in Torque formulas. */
public final class ColumnRef extends Expression {
    public final int column;

    public ColumnRef(int column) {
        this.column = column;
    }

    @Override
    public void collectVariables(LinkedHashSet out) {
        out.add(Integer.valueOf(this.column));
    }

    @Override
    public Value evaluate(Decoder2 context) throws DecodeException {
        byte[] input = context.input;
        if (input == null || this.column >= input.length) {
            int have = input == null ? 0 : input.length;
            throw new DecodeException(Strings.format("resposta curta: %s precisa de %d bytes, veio %d", columnName(this.column), this.column + 1, have));
        }
        return new NumberValue((double) (input[this.column] & 0xFF));
    }

    // Inverse of the parser's letter count: 0 is A, 25 is Z, 26 is AA.
    public static String columnName(int column) {
        StringBuilder name = new StringBuilder();
        int n = column + 1;
        while (n > 0) {
            n--;
            name.insert(0, (char) ('A' + n % 26));
            n /= 26;
        }
        return name.toString();
    }
}
