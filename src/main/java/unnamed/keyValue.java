package unnamed;

/**
 * One metadata row of a stored event. Equal rows collapse in the per-event sets.
 */
public final class keyValue {
    public final String name;
    public final String value;

    public keyValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof keyValue)) {
            return false;
        }
        keyValue other = (keyValue) o;
        return AppHelper.areEqual(name, other.name) && AppHelper.areEqual(value, other.value);
    }

    @Override
    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
    }
}
