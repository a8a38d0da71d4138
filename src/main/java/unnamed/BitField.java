package unnamed;

import java.util.LinkedHashSet;

public final class BitField extends Decoder2 {
    public final int bit;
    public final Decoder2 source;

    public BitField(Decoder2 decoder2, int i) {
        super();
        AppHelper.checkNotNullParameter(decoder2, "");
        this.source = decoder2;
        this.bit = i;
    }

    @Override // unnamed.Decoder2
    public final void collectSources(LinkedHashSet linkedHashSet) {
        this.source.collectSources(linkedHashSet);
    }

    @Override // unnamed.Decoder2
    public final void collectBits(LinkedHashSet linkedHashSet) {
        this.source.collectBits(linkedHashSet);
    }

    @Override // unnamed.Decoder2
    public final Value evaluate(WorkStarter starter) throws EvaluationException, DecodingException, ValueException {
        return new NumberValue((((long) this.source.numericValue(starter)) >> this.bit) & 1L);
    }
}
