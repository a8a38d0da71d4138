package unnamed;

/**
 * The state of a work spec's constraints as tracking reports it: Unchanged (all met) or
 * ConstraintsNotMet with the stop reason of the first one that fails.
 */
public abstract class Change {
}
