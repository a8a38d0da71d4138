package unnamed;

/** Outcome of renaming a dashboard screen: OkResult or one of the RenameError reasons. */
public abstract class RenameResult {
}
