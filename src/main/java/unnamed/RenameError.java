package unnamed;

/**
 * Why a dashboard screen could not be renamed; the success case is OkResult, a sibling under the
 * same base, so one result variable holds either.
 */
public final class RenameError extends RenameResult {
    public static final RenameError NOT_FOUND = new RenameError("NOT_FOUND");
    public static final RenameError EMPTY = new RenameError("EMPTY");
    public static final RenameError DUPLICATE = new RenameError("DUPLICATE");

    public final String name;

    private RenameError(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
