package unnamed;

/**
 * Identifies one API (by name) in the manager's connection map.
 */
public final class ApiKey {
    public final String apiName;

    public ApiKey(String apiName) {
        this.apiName = apiName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApiKey && ((ApiKey) o).apiName.equals(this.apiName);
    }

    @Override
    public int hashCode() {
        return this.apiName.hashCode();
    }

    @Override
    public String toString() {
        return this.apiName;
    }
}
