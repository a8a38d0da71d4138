package unnamed;

import java.util.Arrays;

/**
 * Descriptor of an enum: one element per constant, named by its serial name, with kind
 * Category.ALTERNATE (enum). Equality and hash go by serial name and element names only.
 */
public final class EnumSchema extends ElementSchema {
    public EnumSchema(int elementCount, String serialName) {
        super(serialName, null, elementCount);
    }

    @Override
    public ObdHelper getState() {
        return Category.ALTERNATE;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnumSchema)) {
            return false;
        }
        EnumSchema that = (EnumSchema) other;
        return this.name.equals(that.name) && Arrays.equals(this.elementNames, that.elementNames);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode() * 31 + Arrays.hashCode(this.elementNames);
    }
}
