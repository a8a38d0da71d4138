package unnamed;

import java.util.LinkedHashSet;

/** [id]: the latest number of another PID, so computed PIDs can build on polled ones. */
public final class NamedRef extends Expression {
    public final String name;

    public NamedRef(String name) {
        AppHelper.checkNotNullParameter(name, "name");
        this.name = name;
    }

    @Override
    public void collectReferences(LinkedHashSet out) {
        out.add(this.name);
    }

    @Override
    public Value evaluate(Decoder2 context) throws ValueException {
        Object value = context.refs.accept(this.name);
        if (value instanceof Number) {
            return new NumberValue(((Number) value).doubleValue());
        }
        // Before the referenced PID is read once (and always in the preview) there is no value.
        throw new ValueException(Strings.translate("sem valor para") + " [" + this.name + "]");
    }
}
