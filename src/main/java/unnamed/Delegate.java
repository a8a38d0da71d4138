package unnamed;

/** What a DelegateHolder keeps; it declares no members. */
public interface Delegate {
}
