package unnamed;

/**
 * Vehicle version worked out from the VIN: its label (stored as "versao" once the user confirms
 * it) and the tank capacity it suggests.
 */
public final class Version {
    /** Suggested tank capacity in litres. */
    public final Double capacity;
    /** Label such as "Pajero Dakar 2015 (V98W)". */
    public final String id;

    public Version(double capacity, String id) {
        AppHelper.checkNotNullParameter(id, "id");
        this.capacity = capacity;
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Version)) {
            return false;
        }
        Version o = (Version) other;
        return AppHelper.areEqual(this.capacity, o.capacity) && AppHelper.areEqual(this.id, o.id);
    }

    @Override
    public int hashCode() {
        return this.capacity.hashCode() * 31 + this.id.hashCode();
    }

    @Override
    public String toString() {
        return "Version(capacity=" + this.capacity + ", id=" + this.id + ")";
    }
}
