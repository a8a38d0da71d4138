package unnamed;

/**
 * Marks a state of a cancellable continuation that is not final yet (ActiveState): while the state
 * is one of these, a resume or a cancellation may still replace it.
 */
public interface State {
}
