/*
 * An immutable text Value. Equality and the hash depend only on the text, and toString gives
 * Text(value=...).
 */
package unnamed;

public final class TextElement extends Value {
    public final String text;

    public TextElement(String value) {
        super();
        // A null value is rejected before it can be stored.
        AppHelper.checkNotNullParameter(value, "value");
        this.text = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextElement)) {
            return false;
        }
        TextElement that = (TextElement) other;
        // Two elements with equal text are equal even if they are different objects.
        if (!AppHelper.areEqual(this.text, that.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return CommonUtils.appendTwoAndGet(new StringBuilder("Text(value="), this.text, ")");
    }
}
