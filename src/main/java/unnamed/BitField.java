/*
 * Reads one bit of another expression's numeric value.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class BitField extends Expression {
    public final int bit;
    public final Expression source;

    public BitField(Expression decoder2, int i) {
        super();
        AppHelper.checkNotNullParameter(decoder2, "");
        this.source = decoder2;
        this.bit = i;
    }

    @Override // unnamed.Decoder2
    public final void collectReferences(LinkedHashSet linkedHashSet) {
        this.source.collectReferences(linkedHashSet);
    }

    @Override // unnamed.Decoder2
    public final void collectVariables(LinkedHashSet linkedHashSet) {
        this.source.collectVariables(linkedHashSet);
    }

    /**
     * Truncates the source number to long, shifts it right by bit and keeps the lowest bit, so 10
     * (binary 1010) gives 1 for bit 1 and 0 for bit 0. Java long shifts use only the low six bits
     * of the count, so bit 65 acts as bit 1.
     */
    @Override // unnamed.Decoder2
    public final Value evaluate(Decoder2 starter) throws DecodeException, AppException, ValueException {
        return new NumberValue((((long) this.source.evaluateNumber(starter)) >> this.bit) & 1L);
    }
}
